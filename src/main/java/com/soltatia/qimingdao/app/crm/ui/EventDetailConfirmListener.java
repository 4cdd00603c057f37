/*
 * Dialog button handler on the event detail screen that calls removeEvent, whatever button index
 * it gets.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.DialogInterface;

class EventDetailConfirmListener implements DialogInterface.OnClickListener {
    final EventDetailActivity activity;

    EventDetailConfirmListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeEvent();
    }
}
