/*
 * Replaces a changed client in the CRM list with the copy sent in the INTENT_OBJECT extra, and
 * ignores the broadcast unless a ClientListAdapter backs the list.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.ClientListAdapter;
import com.soltatia.qimingdao.app.crm.model.Client;

/**
 * Updates a changed client in the list when it shows clients.
 */
class CRMListClientReceiver extends BroadcastReceiver {
    final CRMListActivity activity;

    CRMListClientReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.adapter instanceof ClientListAdapter) {
            // The cast relies on ClientSaveTask and ClientStateTask putting a Client under this
            // key.
            Client client = (Client) intent.getSerializableExtra("INTENT_OBJECT");
            ClientListAdapter adapter = (ClientListAdapter) activity.adapter;
            adapter.updateItem(client);
        }
    }
}
