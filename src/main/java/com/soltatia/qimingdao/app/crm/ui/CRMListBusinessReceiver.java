/*
 * Updates one entry in the CRM list when a changed business arrives in the INTENT_OBJECT extra,
 * and leaves lists backed by other adapters untouched.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.crm.adapter.BusinessListAdapter;
import com.soltatia.qimingdao.app.crm.model.Business;

/**
 * Updates a changed business in the list when it shows businesses.
 */
class CRMListBusinessReceiver extends BroadcastReceiver {
    final CRMListActivity activity;

    CRMListBusinessReceiver(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.adapter instanceof BusinessListAdapter) {
            // The cast relies on BusinessSaveTask and BusinessStateTask putting a Business under
            // this key.
            Business business = (Business) intent.getSerializableExtra("INTENT_OBJECT");
            BusinessListAdapter adapter = (BusinessListAdapter) activity.adapter;
            adapter.updateItem(business);
        }
    }
}
