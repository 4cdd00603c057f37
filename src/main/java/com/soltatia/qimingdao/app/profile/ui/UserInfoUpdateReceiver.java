/*
 * Closes UserInfoEditActivity when a user info update is broadcast, logging the event and
 * dismissing all dialogs shown through DialogUtil first so none outlive the finished activity.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.DialogUtil;

class UserInfoUpdateReceiver extends BroadcastReceiver {
    final UserInfoEditActivity activity;

    UserInfoUpdateReceiver(UserInfoEditActivity userinfoeditactivity) {
        this.activity = userinfoeditactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.error(UserInfoEditActivity.TAG, "update user info!!!!!!!!!!!!!!!!!!!!!");
        DialogUtil.dismissAll();
        activity.finish();
    }
}
