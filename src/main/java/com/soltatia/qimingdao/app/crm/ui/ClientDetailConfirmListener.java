/*
 * Dialog button handler on the client detail screen that calls reloadClient, whatever button index
 * it gets.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;

class ClientDetailConfirmListener implements DialogInterface.OnClickListener {
    final ClientDetailActivity activity;

    ClientDetailConfirmListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reloadClient();
    }
}
