/*
 * Writes a picked date and time into one TextView of the add-schedule form. The text uses the
 * pattern AddScheduleActivity.dateFormats holds at the activity's current allDay value, 0 or 1.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltatia.qimingdao.customview.OnDateTimeSetListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class DatePickedListener implements OnDateTimeSetListener {
    final AddScheduleActivity activity;
    public DatePickedListener(AddScheduleActivity addscheduleactivity, TextView textview) {
        activity = addscheduleactivity;
        dateView = textview;
    }
    @Override
    public void onDateTimeSet(DatePicker datepicker, int i, int j, int k, TimePicker timepicker, int l, int i1) {
        // The deprecated Date constructor takes the year as an offset from 1900, so the picker
        // year i is passed as i - 1900; month j stays zero-based, as DatePicker gives it, so j = 0
        // is January.
        Date date = new Date(i - 1900, j, k, l, i1);
        // The pattern is read at pick time, so if all-day is toggled later, AllDayToggleListener
        // has to reshape the text.
        String date_str = (new SimpleDateFormat(AddScheduleActivity.dateFormats[activity.allDay])).format(date);
        dateView.setText(date_str);
    }
    private TextView dateView;
}
