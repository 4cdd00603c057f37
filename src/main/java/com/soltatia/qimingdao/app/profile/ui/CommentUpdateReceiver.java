/*
 * Passes a like-state change from a broadcast on to the user center adapter.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentUpdateReceiver extends BroadcastReceiver {
        final UserCenterActivity activity;

        CommentUpdateReceiver(UserCenterActivity usercenteractivity) {
            this.activity = usercenteractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only INTENT_INT gates the update; when INTENT_INT_2 is missing, setLikeState still
            // receives -1 as its second argument.
            int i = intent.getIntExtra("INTENT_INT", -1);
            int j = intent.getIntExtra("INTENT_INT_2", -1);
            if (i != -1) {
                activity.adapter.setLikeState(i, j);
            }
        }
    }
