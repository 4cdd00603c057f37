/*
 * Redraws a NoticeListActivity's rows each time the unread-count broadcast arrives by telling the
 * activity's adapter that its data changed.
 */
package com.soltatia.qimingdao.app.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnreadCountReceiver extends BroadcastReceiver {
    final NoticeListActivity activity;

    UnreadCountReceiver(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.notifyDataSetChanged();
    }
}
