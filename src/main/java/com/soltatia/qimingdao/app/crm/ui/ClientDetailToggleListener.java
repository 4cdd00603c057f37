/*
 * Passes each checked change of the client detail toggle to followClient, with the new checked
 * state as the only argument.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.widget.CompoundButton;

class ClientDetailToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClientDetailActivity activity;

    ClientDetailToggleListener(ClientDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.followClient(isChecked);
    }
}
