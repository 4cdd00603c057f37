/*
 * Dialog button handler holding an AddScheduleActivity; its click does nothing, so pressing the
 * button only closes the dialog through AlertDialog's default dismissal.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(AddScheduleActivity addscheduleactivity) {
        activity = addscheduleactivity;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
    final AddScheduleActivity activity;
}
