/*
 * Handles the positive button of the delete-schedule confirmation: it reaches the
 * ScheduleDetailActivity through the DeleteClickListener that built the dialog and calls
 * deleteSchedule.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    ConfirmDeleteListener(DeleteClickListener deleteclicklistener) {
        parent = deleteclicklistener;
    }
    @Override
    public void onClick(DialogInterface dialog, int i) {
        parent.activity.deleteSchedule();
    }
    final DeleteClickListener parent;
}
