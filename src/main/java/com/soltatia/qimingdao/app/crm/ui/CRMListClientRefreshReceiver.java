/*
 * Puts the CRM list into its refreshing state when a broadcast arrives, but only while a
 * ClientListAdapter backs the list.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.ClientListAdapter;

/**
 * Reloads the list when it shows clients.
 */
class CRMListClientRefreshReceiver extends BroadcastReceiver {
    final CRMListActivity activity;

    CRMListClientRefreshReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.adapter instanceof ClientListAdapter) {
            // No extras are read, because the broadcast itself is the signal.
            activity.listView.setRefreshing();
        }
    }
}
