/*
 * Keeps the create screen's user layout in step with a toggle; when unchecked, the layout is set
 * to GONE so it takes no space.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the user layout only while the toggle is checked.
 */
class BusinessCreateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessCreateActivity activity;

    BusinessCreateToggleListener(BusinessCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change sets the visibility from the new state alone.
        if (isChecked) {
            activity.userLayout.setVisibility(View.VISIBLE);
        } else {
            activity.userLayout.setVisibility(View.GONE);
        }
    }
}
