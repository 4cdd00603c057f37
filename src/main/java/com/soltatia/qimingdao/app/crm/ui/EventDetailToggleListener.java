/*
 * Forwards each checked change of the event detail toggle to changeStatus, passing the new checked
 * state as it is.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.widget.CompoundButton;

class EventDetailToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EventDetailActivity activity;

    EventDetailToggleListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.changeStatus(isChecked);
    }
}
