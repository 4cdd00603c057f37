/*
 * Receives the parsed profile for the user center and decides how the page is built: for another
 * user's profile it adds the header and a feed list and starts loading it, for the signed-in user
 * it updates the stored session copy. Both paths end by filling the profile views.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Context;
import android.widget.ListView;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.weibo.adapter.ConditionalFeedAdapter;
import com.soltatia.qimingdao.net.ResponseListener;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * 个人中心动态回调
 *
 */
class UserCenterDataCallback extends ResponseListener {
    final UserCenterActivity activity;

    UserCenterDataCallback(UserCenterActivity usercenteractivity, Context context, JsonParser jsonparser) {
        super(context, jsonparser);
        activity = usercenteractivity;
    }

    @Override
    public void onData(List list) {
        // Expects at least one element; list.get(0) on an empty list throws
        // IndexOutOfBoundsException.
        activity.user = (UserModel)list.get(0);
        activity.userId = activity.user.getUid();
        // The header and adapter are created only in this branch, so for the signed-in user this
        // callback leaves activity.adapter as it was.
        if (!SessionStore.isCurrentUser(activity.userId, activity.activity)) {
            activity.initHeaderView();
            ((ListView)activity.refreshListView.getRefreshableView()).addHeaderView(activity.headerView);
            // The adapter is built with no initial data, the constant 5 and the profile's userId.
            activity.adapter = new ConditionalFeedAdapter(activity.activity, null, 5, activity.userId);
            activity.refreshListView.setAdapter(activity.adapter);
            activity.refreshListView.setOnItemClickListener(activity.adapter);
            // setRefreshing starts the first feed load through the adapter just attached.
            activity.refreshListView.setRefreshing();
        } else {
            SessionStore.setUser(activity.user, activity.activity);
        }
        // Runs after either branch, so user and userId are already set when the views are filled.
        activity.fillUserInfo();
    }
}
