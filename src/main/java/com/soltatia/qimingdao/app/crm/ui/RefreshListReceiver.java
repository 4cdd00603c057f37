/*
 * Starts a refresh of the host activity's list when a broadcast arrives, but only if the list is
 * backed by an EventAdapter; other adapters are left alone.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.EventAdapter;

class RefreshListReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    RefreshListReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        if (activity.adapter instanceof EventAdapter) {
            activity.listView.setRefreshing();
        }
    }
}
