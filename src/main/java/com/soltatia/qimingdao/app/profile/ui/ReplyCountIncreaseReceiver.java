/*
 * Raises the user's feed count by one per broadcast and redisplays the counters through
 * showCounts, e.g. 7 becomes 8; unlike the decrease receiver it leaves the feed list itself
 * untouched.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReplyCountIncreaseReceiver extends BroadcastReceiver {
        final UserCenterActivity activity;

        ReplyCountIncreaseReceiver(UserCenterActivity usercenteractivity) {
            this.activity = usercenteractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.user.setFeedCount(1 + activity.user.getFeedCount());
            activity.showCounts(activity.user.getFeedCount());
        }
    }
