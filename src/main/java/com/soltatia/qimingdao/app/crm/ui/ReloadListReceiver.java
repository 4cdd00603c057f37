/*
 * Puts the host activity's list into its refreshing state on each broadcast, but only when its
 * adapter is of the expected list type rather than an EventAdapter.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

class ReloadListReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    ReloadListReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        if (activity.adapter instanceof WeiboListAdapter) {
            activity.listView.setRefreshing();
        }
    }
}
