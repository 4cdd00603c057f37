/*
 * Applies the parsed follow relation to the user center's user, refreshes the follow button and
 * broadcasts the result so other receivers see it.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.profile.model.Follow;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

/**
 * 个人中心关注人数回调
 *
 */
class UserCenterLoadCallback extends ResponseListener {
    final UserCenterActivity activity;

    UserCenterLoadCallback(UserCenterActivity usercenteractivity, Context context, JsonParser jsonparser) {
        super(context, jsonparser);
        activity = usercenteractivity;
    }

    @Override
    public void onData(List list) {
        // The first list element must be a Follow; an empty list throws.
        Follow followInfo = (Follow)list.get(0);
        activity.user.setFollowing(followInfo.getFollowing());
        activity.user.setFollower(followInfo.getFollower());
        activity.updateFollowButton();
        // A following value of 0 sends RECEIVER_UNFOLLOW and any other value, e.g. 1, sends
        // RECEIVER_DOFOLLOW, each carrying the updated user as INTENT_OBJECT.
        String action = followInfo.getFollowing() == 0 ? "com.soltatia.qimingdao.action.RECEIVER_UNFOLLOW" : "com.soltatia.qimingdao.action.RECEIVER_DOFOLLOW";
        Intent intent = new Intent(action);
        intent.putExtra("INTENT_OBJECT", activity.user);
        activity.sendBroadcast(intent);
    }
}
