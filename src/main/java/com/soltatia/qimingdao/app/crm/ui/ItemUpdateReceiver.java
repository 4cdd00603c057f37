/*
 * Applies a like state from a broadcast to one item in the host activity's list, when that list
 * uses the expected adapter type.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;

class ItemUpdateReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    ItemUpdateReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        int str = intent.getIntExtra("INTENT_INT", -1);
        // Only the first id is checked; a missing second value reaches setLikeState as -1.
        int intExtra = intent.getIntExtra("INTENT_INT_2", -1);

        if (str != -1
                && activity.adapter instanceof WeiboListAdapter) {
            ((WeiboListAdapter) activity.adapter).setLikeState(str, intExtra);
        }
    }
}
