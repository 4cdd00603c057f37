/*
 * Replaces an item in the host activity's event list with the Event object carried by the
 * broadcast, when the list is backed by an EventAdapter.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.EventAdapter;
import com.soltatia.qimingdao.app.crm.model.Event;

class SerializableUpdateReceiver extends BroadcastReceiver {

    final CRMListActivity activity;

    SerializableUpdateReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
            Intent intent) {
        // An absent extra gives null, which reaches updateItem unchanged.
        Event crmInfo = (Event) intent
                .getSerializableExtra("INTENT_OBJECT");

        if (activity.adapter instanceof EventAdapter) {
            ((EventAdapter) activity.adapter).updateItem(crmInfo);
        }
    }
}
