/*
 * Removes a client from the CRM list when its id arrives in the INTENT_INT extra, and acts only
 * while a ClientListAdapter backs the list.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.ClientListAdapter;

/**
 * Removes a client by id from the list when it shows clients.
 */
class CRMListClientNameReceiver extends BroadcastReceiver {
    final CRMListActivity activity;

    CRMListClientNameReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With any other adapter type, the broadcast has no effect.
        if (activity.adapter instanceof ClientListAdapter) {
            // ClientDeleteTask puts the client's id under this same key.
            String id = intent.getStringExtra("INTENT_INT");
            ClientListAdapter adapter = (ClientListAdapter) activity.adapter;
            adapter.removeItem(id);
        }
    }
}
