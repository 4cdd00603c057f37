/*
 * On its broadcast, lowers the comment count of the item whose id the intent carries, but only
 * when the host activity's adapter is of the expected list type.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

class ItemSelectReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    ItemSelectReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        if (activity.adapter instanceof WeiboListAdapter) {
            int str = intent.getIntExtra("INTENT_INT", -1);
            // -1 marks an absent extra, so nothing changes.
            if (str != -1) {
                ((WeiboListAdapter) activity.adapter).decreaseCommentCount(str);
            }
        }
    }
}
