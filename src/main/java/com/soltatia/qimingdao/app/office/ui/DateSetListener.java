/*
 * Writes the date chosen in a date dialog into the given text view as zero-padded year-month-day.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final OfficeCreateActivity activity;
	private TextView dateView;
	public DateSetListener(OfficeCreateActivity activity, TextView dateView) {
		this.activity=activity;
		this.dateView=dateView;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		// Month indexes below 9 become one-digit months 1-9 and get a leading zero, and days below
		// 10 do too. For example, monthOfYear 2 with day 5 appends "-03-05" after the year, while
		// monthOfYear 9 gives "-10".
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
		dateView.setText(dateString);

	}
}
