/*
 * Ties the visibility of the event create screen's private users layout to a toggle, working out
 * VISIBLE or GONE from the checked state in one step.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the option layout only while the toggle is checked.
 */
class EventCreateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EventCreateActivity activity;

    EventCreateToggleListener(EventCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        // GONE takes the layout out of measurement, so no space is kept for it while hidden.
        activity.privateUsersLayout.setVisibility(visibility);
    }
}
