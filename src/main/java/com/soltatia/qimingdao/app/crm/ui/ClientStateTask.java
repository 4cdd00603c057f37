/*
 * Completes a status switch for the client's event once the server accepts it. The event is marked
 * and redrawn, and the client is broadcast as changed; on failure only the default error toast
 * appears.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Stores the new status ("1" or "0") of the client's event and announces the change.
 */
class ClientStateTask extends DefaultResponseListener {
    final ClientDetailActivity activity;
    private final boolean enabled;

    ClientStateTask(ClientDetailActivity activity, Context context, boolean enabled) {
        super(context);
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess() {
        // Nothing local changes before success, so a rejected switch leaves the stored status as
        // it was.
        String status = enabled ? "1" : "0";
        activity.client.getEvent().setStatus(status);
        activity.bindEvent(activity.client.getEvent());

        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CLIENT_CHANGE");
        // The whole client is sent, so list receivers can replace their entry for it.
        intent.putExtra("INTENT_OBJECT", activity.client);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity.activity, R.string.error_default, Toast.LENGTH_SHORT).show();
    }
}
