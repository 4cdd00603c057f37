/*
 * On each broadcast, lowers the user's feed count by one, refreshes the counters, then drops the
 * matching item from the feed list.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReplyCountDecreaseReceiver extends BroadcastReceiver {
        final UserCenterActivity activity;

        ReplyCountDecreaseReceiver(UserCenterActivity usercenteractivity) {
            this.activity = usercenteractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.user.setFeedCount(-1 + activity.user.getFeedCount());
            activity.showCounts(activity.user.getFeedCount());
            // A missing INTENT_INT defaults to 0, which is still passed to removeItemById.
            activity.adapter.removeItemById(intent.getIntExtra("INTENT_INT", 0));
        }
    }
