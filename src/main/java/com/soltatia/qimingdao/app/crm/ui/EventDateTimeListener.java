/*
 * Takes a combined date and time pick and writes it as text into the view given at construction,
 * so one listener class can serve any field.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltatia.qimingdao.customview.OnDateTimeSetListener;

/**
 * Writes the picked date and time into the given text view.
 */
class EventDateTimeListener implements OnDateTimeSetListener {
    final EventCreateActivity activity;
    /**
     * This field is public and not final, so the target view can be changed after construction.
     */
    public TextView display;

    EventDateTimeListener(EventCreateActivity activity, TextView display) {
        this.activity = activity;
        this.display = display;
    }

    @Override
    public void onDateTimeSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth, TimePicker timePicker, int hour, int minute) {
        // No part is zero-padded, unlike the business date text: hour 9 and minute 5 come out as
        // "9:5".
        display.setText(new StringBuilder(String.valueOf(year)).append("-") // month is zero-based
                .append(monthOfYear + 1).append("-").append(dayOfMonth).append(" ").append(hour).append(":").append(minute).toString());
    }
}
