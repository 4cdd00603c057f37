/*
 * Reacts to a broadcast carrying an item id: if the host activity's adapter is of the expected
 * list type, it raises that item's repost count and puts the list into its refreshing state.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

class ItemChangeReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    ItemChangeReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        if (activity.adapter instanceof WeiboListAdapter) {
            // A missing extra yields 0, which is still passed to the adapter.
            int senderId = intent
                    .getIntExtra("INTENT_INT", 0);
            ((WeiboListAdapter) activity.adapter)
                    .increaseRepostCount(senderId);
            activity.listView.setRefreshing();
        }
    }
}
