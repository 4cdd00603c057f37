/*
 * Receives both pickers and their values when the dialog's positive button is pressed; monthOfYear
 * is zero-based, as DatePicker reports it.
 */
package com.soltatia.qimingdao.customview;

import android.widget.DatePicker;
import android.widget.TimePicker;

public interface OnDateTimeSetListener {
	void onDateTimeSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth, TimePicker timePicker, int currentHour,
			int currentMinute);
}
