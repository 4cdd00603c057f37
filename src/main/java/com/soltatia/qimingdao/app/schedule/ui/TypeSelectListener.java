/*
 * Applies a choice from the calendar options dialog: the chosen label goes into the form's
 * calendar field, and the matching entry of AddScheduleActivity.calendars supplies the calendar
 * id.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.schedule.model.Calendar2;

class TypeSelectListener implements DialogInterface.OnClickListener {
    TypeSelectListener(AddScheduleActivity addscheduleactivity, String[] as) {
        activity = addscheduleactivity;
        typeNames = as;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.calendarView.setText(typeNames[which]);
        // Uses the same index as the label, relying on calendars and the label array sharing one
        // order.
        activity.calendarId = ((Calendar2) AddScheduleActivity.calendars.get(which)).getCalendarId();
    }
    final AddScheduleActivity activity;
    private final String typeNames[];
}
