/*
 * Handles the outcome of the client create screen's save request. Here mode 0 means add and any
 * other value means update, the reverse of the numbering in the business and event save tasks. A
 * successful save announces the result and closes the screen.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * Handles the result of adding (mode 0) or updating a client.
 */
class ClientSaveTask extends DefaultResponseListener {
    final ClientCreateActivity activity;

    ClientSaveTask(ClientCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {

        if (activity.mode == 0) {
            DialogUtil.showToastText(activity, activity.getString(R.string.crm_toast_add_success));
            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CLIENT_ADD");
            activity.sendBroadcast(intent);
        } else {
            DialogUtil.showToastText(activity, activity.getString(R.string.crm_toast_update_success));
            Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CLIENT_CHANGE");
            // The update broadcast sends the activity's clientData field, which
            // CRMListClientReceiver casts to Client.
            intent.putExtra("INTENT_OBJECT", activity.clientData);
            activity.sendBroadcast(intent);
        }
        activity.activity.finish();
    }

    @Override
    public void onFailure() {
        // Both modes show the same default error toast on failure, and the form stays open.
        Toast.makeText(activity.activity, R.string.error_default, Toast.LENGTH_SHORT).show();
    }
}
