/*
 * Opens a confirmation dialog when the delete control of ScheduleDetailActivity is clicked. OK
 * goes to ConfirmDeleteListener, which calls deleteSchedule; Cancel goes to a handler that does
 * nothing.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.app.AlertDialog;
import android.view.View;

import com.soltatia.qimingdao.R;

class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(ScheduleDetailActivity scheduledetailactivity) {
        activity = scheduledetailactivity;
    }

    @Override
    public void onClick(final View v) {
        // Both button handlers receive this listener so they can reach the detail activity.
        AlertDialog confirmDialog = new AlertDialog.Builder(activity.activity).setMessage(R.string.delete_schedule_confirm)
            .setPositiveButton(R.string.ok, new ConfirmDeleteListener(this))
            .setNegativeButton(R.string.cancel, new CancelDeleteListener(this))
            .create();
        confirmDialog.show();
    }
    final ScheduleDetailActivity activity;
}
