/*
 * On its broadcast, raises the comment count of the item whose id the intent carries, if the host
 * activity's adapter is of the expected list type.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

class RemoveItemReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    RemoveItemReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        if (activity.adapter instanceof WeiboListAdapter) {
            int str = intent.getIntExtra("INTENT_INT", -1);
            // An absent extra reads as -1 and is skipped.
            if (str != -1) {
                ((WeiboListAdapter) activity.adapter).increaseCommentCount(str);
            }
        }
    }
}
