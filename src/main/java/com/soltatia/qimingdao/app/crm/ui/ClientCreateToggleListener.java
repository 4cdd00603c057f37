/*
 * Ties the visibility of the client create screen's private user layout to a toggle; when
 * unchecked, the layout is set to GONE so it leaves no gap.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the private user layout only while the toggle is checked.
 */
class ClientCreateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ClientCreateActivity activity;

    ClientCreateToggleListener(ClientCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change sets the visibility from the new state alone.
        if (isChecked) {
            activity.privateUserLayout.setVisibility(View.VISIBLE);
        } else {
            activity.privateUserLayout.setVisibility(View.GONE);
        }
    }
}
