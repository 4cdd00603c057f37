/*
 * Handles the reply to a client delete request sent from the detail screen. On success it shows a
 * toast, broadcasts the client's id and closes the screen; on failure it only shows a toast and
 * keeps the screen open.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Announces the deleted client's id and closes the detail screen.
 */
class ClientDeleteTask extends DefaultResponseListener {
    final ClientDetailActivity activity;

    ClientDeleteTask(ClientDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast(R.string.delete_success);
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CLIENT_DELETE");
        // CRMListClientNameReceiver reads the id from this same INTENT_INT key.
        intent.putExtra("INTENT_INT", activity.client.getId());
        activity.activity.sendBroadcast(intent);
        activity.activity.finish();
    }

    @Override
    public void onFailure() {
        activity.showToast(R.string.delete_failed);
    }
}
