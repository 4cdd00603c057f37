/*
 * Refreshes UserInformationActivity when a broadcast carries a newer copy of the user it shows.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.model.UserModel;

class UserInfoChangeReceiver extends BroadcastReceiver {
        final UserInformationActivity activity;

        UserInfoChangeReceiver(UserInformationActivity userinformationactivity) {
            this.activity = userinformationactivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UserModel userinfo = (UserModel) intent.getSerializableExtra("INTENT_OBJECT");
            // Only a matching uid replaces activity.userInfo; a broadcast for another user is
            // ignored, and a missing INTENT_OBJECT throws NullPointerException here.
            if (userinfo.getUid() == activity.userInfo.getUid()) {
                activity.userInfo = userinfo;
                activity.refreshViews();
            }
        }
    }
