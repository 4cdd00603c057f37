/*
 * Takes an updated user from a broadcast and, when it is the signed-in user, redraws the profile,
 * stores it in the session and requests fresh data.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.SessionStore;

class UserCenterUpdateReceiver extends BroadcastReceiver {
    final UserCenterActivity activity;

    UserCenterUpdateReceiver(UserCenterActivity usercenteractivity) {
        this.activity = usercenteractivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // activity.user and userId are replaced before the check, so they change even when the
        // broadcast concerns another user.
        activity.user = (UserModel)intent.getSerializableExtra("INTENT_OBJECT");
        activity.userId = activity.user.getUid();
        if (SessionStore.isCurrentUser(activity.userId, activity.activity)) {
            activity.fillUserInfo();
            SessionStore.setUser(activity.user, activity.activity);
            activity.requestUserInfo();
        }
    }
}
