/*
 * Removes an item from the host activity's event list when a broadcast arrives, identifying it by
 * a string read from the intent.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.EventAdapter;

class StringUpdateReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    StringUpdateReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        // The string sits under the key INTENT_INT; when absent it is null and still goes to
        // removeItem.
        String str = intent.getStringExtra("INTENT_INT");

        if (activity.adapter instanceof EventAdapter) {
            ((EventAdapter) activity.adapter).removeItem(str);
        }
    }
}
