/*
 * Raises the comment count of one feed item in UserCenterActivity's adapter when a new comment or
 * reply is broadcast.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class NewCommentReceiver extends BroadcastReceiver {
        final UserCenterActivity activity;

        NewCommentReceiver(UserCenterActivity usercenteractivity) {
            this.activity = usercenteractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("QM_UserCenterActivity", "接收到新评论或回复的广播");
            // INTENT_INT carries the item id; its default of -1 marks a missing id, in which case
            // only the log line is written.
            int i = intent.getIntExtra("INTENT_INT", -1);
            if (i != -1) {
                activity.adapter.increaseCommentCount(i);
            }
        }
    }
