/*
 * Raises the shown user's following count by one per broadcast, writing the model before the label
 * so the text reflects the new total, e.g. 4 becomes 5; the intent's extras are unused.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FollowerCountIncreaseReceiver extends BroadcastReceiver {
    final UserCenterActivity activity;

    FollowerCountIncreaseReceiver(UserCenterActivity usercenteractivity) {
        this.activity = usercenteractivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.user.setFollowingCount(1 + activity.user.getFollowingCount());
        activity.followingCountText.setText((new StringBuilder(String.valueOf(activity.user.getFollowingCount()))).toString());
    }
}
