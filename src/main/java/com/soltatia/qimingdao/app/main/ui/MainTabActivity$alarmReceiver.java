/*
 * Turns a punch-notification broadcast into a user notification that opens PunchActivity. Any
 * other action only shows a long toast. The notification goes through
 * DialogUtil.showNotificationIfAllowed, so that helper decides whether it actually appears.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.app.F7.PunchActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class MainTabActivity$alarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // cancelPunchAlarms in MainTabActivity builds its PendingIntents with this same action and
        // receiver class, so those alarms are the broadcasts that reach this branch.
        if (intent.getAction().equals("com.soltatia.qimingdao.action.PUNCH_NOTIFICATION")) {
            Intent notifycationIntent = new Intent();
            notifycationIntent.setClass(context, PunchActivity.class);
            String contentTitle = "打卡";
            String contentText = "上下班打卡的才是好孩子";
            int smllicon = 0;
            DialogUtil.showNotificationIfAllowed(context,
                    contentTitle,
                    contentText,
                    smllicon,
                    notifycationIntent,
                    0);
        }
        else {
            Toast.makeText(context, "repeating alarm", Toast.LENGTH_LONG).show();
        }
    }
}
