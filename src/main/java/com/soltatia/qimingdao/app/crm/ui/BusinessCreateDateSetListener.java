/*
 * Turns a date picked in a DatePickerDialog into zero-padded text and writes it into the create
 * screen's time field, reaching the activity through the reference given at construction.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date as yyyy-MM-dd into the time text.
 */
class BusinessCreateDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BusinessCreateActivity activity;

    BusinessCreateDateSetListener(BusinessCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String date = "";

        // DatePicker months start at 0, so index 2 becomes 3, and values below 10 get a leading
        // zero, giving "03-".
        month = month + 1;
        if (month < 10) {
            date += "0" + month + "-";
        } else {
            date += month + "-";
        }

        if (day < 10) {
            date += "0" + day;
        } else {
            date += day;
        }

        // The year goes in front without padding, so day 7 makes the text end in "-03-07".
        activity.timeText.setText(year + "-" + date);
    }
}
