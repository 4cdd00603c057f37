/*
 * Formats the date and time chosen in a combined date-time dialog as zero-padded year-month-day
 * hour:minute and shows it in the held text view. That view is a public field, so it can be
 * replaced after construction.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soltatia.qimingdao.customview.OnDateTimeSetListener;

class DateTimeSetListener implements OnDateTimeSetListener{
	final OfficeCreateActivity activity;

	public TextView dateView;
	DateTimeSetListener(OfficeCreateActivity activity, TextView dateView) {
		this.activity=activity;
		this.dateView=dateView;
	}
	@Override
	public void onDateTimeSet(DatePicker dp, int year, int monthOfYear,
			int dayOfMonth, TimePicker tp, int hour, int minute) {

		String dateString = "";
		// 月份是从0开始的
		if (monthOfYear < 9) {
			dateString = dateString + year + "-0" + (monthOfYear + 1);
		} else {
			dateString = dateString + year + "-" + (monthOfYear + 1);
		}
		if (dayOfMonth < 10) {
			dateString = dateString + "-0" + dayOfMonth;
		} else {
			dateString = dateString + "-" + dayOfMonth;
		}
		// Hour and minute are padded like the day. Hour 7 and minute 5 append " 07:05", and hour
		// 14 with minute 30 appends " 14:30"; the hour is written exactly as the picker gives it.
		if (hour < 10) {
			dateString = dateString + " 0" + hour;
		} else {
			dateString = dateString + " " + hour;
		}
		if (minute < 10) {
			dateString = dateString + ":0" + minute;
		} else {
			dateString = dateString + ":" + minute;
		}
		dateView.setText(dateString);

	}


}
