/*
 * Applies a date chosen in the deadline picker. It acts only once per shown dialog, and it saves
 * the task only when the parsed deadline differs from the current one.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.soltatia.qimingdao.util.TimeUtils;

class TaskDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TaskDetailActivity activity;

    TaskDateSetListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The flag is cleared on the first callback, so a repeated onDateSet for the same dialog
        // is ignored.
        if (activity.dateDialogShown) {
            activity.dateDialogShown = false;
            // DatePicker months are zero-based, so the third month arrives as 2 and is written as
            // 3. Months and days are not zero-padded.
            String date = year + "-" + (month + 1) + "-" + day;
            if (activity.task.getDeadline() !=
                    TimeUtils.parseDateMillis(date)) {
                activity.deadlineText.setText(date);
                activity.task.setDeadline(TimeUtils.parseDateMillis(date));
                activity.saveTask();
            }
        }
    }
}
