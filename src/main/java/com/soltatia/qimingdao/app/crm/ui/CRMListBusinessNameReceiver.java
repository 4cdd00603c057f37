/*
 * Broadcast receiver for the CRM list that removes a business whose id arrives in the INTENT_INT
 * extra, and acts only when the list uses a business adapter.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.BusinessListAdapter;

/**
 * Removes a business by id from the list when it shows businesses.
 */
class CRMListBusinessNameReceiver extends BroadcastReceiver {
    final CRMListActivity activity;

    CRMListBusinessNameReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With any other adapter type, the broadcast has no effect.
        if (activity.adapter instanceof BusinessListAdapter) {
            // The id is read as a String extra under the same key that BusinessDeleteTask writes.
            String id = intent.getStringExtra("INTENT_INT");
            BusinessListAdapter adapter = (BusinessListAdapter) activity.adapter;
            adapter.removeItem(id);
        }
    }
}
