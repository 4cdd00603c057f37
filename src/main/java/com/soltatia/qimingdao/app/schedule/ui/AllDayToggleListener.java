/*
 * Keeps the add-schedule form's begin and end text in step with the all-day switch. The switch
 * state is stored on the activity as 1 or 0, and DatePickedListener later uses it to pick a
 * pattern from AddScheduleActivity.dateFormats. Text already in the fields is reshaped in place,
 * so it fits whichever pattern is now active.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.text.TextUtils;
import android.widget.CompoundButton;

class AllDayToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AddScheduleActivity activity;

    AllDayToggleListener(AddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The value is 1 for all-day and 0 otherwise, and it doubles as an index into
        // AddScheduleActivity.dateFormats.
        int i = (isChecked ? 1 : 0);
        activity.allDay = i;
        String beginDate = activity.beginView.getText().toString();
        String endDate = activity.endView.getText().toString();
        if (isChecked) {
            if (!TextUtils.isEmpty(beginDate)) {
                // Turning all-day on cuts the last six characters off each field; empty fields are
                // skipped and stay empty.
                beginDate = beginDate.substring(0, beginDate.length() - 6);
            }
            if (!TextUtils.isEmpty(endDate)) {
                endDate = endDate.substring(0, endDate.length() - 6);
            }
        } else {
            if (!TextUtils.isEmpty(beginDate)) {
                // Turning all-day off appends the begin and end suffix constants to non-empty
                // fields only, so an empty field stays empty.
                beginDate = beginDate.concat(AddScheduleActivity.defaultBeginSuffix);
            }
            if (!TextUtils.isEmpty(endDate)) {
                endDate = endDate.concat(AddScheduleActivity.defaultEndSuffix);
            }
        }
        activity.beginView.setText(beginDate);
        activity.endView.setText(endDate);
    }
}
