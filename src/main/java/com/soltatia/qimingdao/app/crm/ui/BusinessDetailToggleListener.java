/*
 * Forwards each checked change of an event's toggle to the business detail screen, together with
 * the event captured at construction, so each listener instance serves one event.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.widget.CompoundButton;

import com.soltatia.qimingdao.app.crm.model.Event;

class BusinessDetailToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BusinessDetailActivity activity;
    /**
     * This is fixed for the listener's lifetime, so each event row needs its own instance.
     */
    private final Event info;

    BusinessDetailToggleListener(BusinessDetailActivity activity, Event info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateEventStatus(isChecked, info);
    }
}
