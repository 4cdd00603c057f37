/*
 * Writes the date picked in a DatePickerDialog into the given TextView as year-MM-dd.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * 日期修改监听器
 * 
 * 
 */
class TaskDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ProjectTaskCreateActivity taskActivity;
	private TextView dateText;

	public TaskDateSetListener(ProjectTaskCreateActivity taskcreateactivity, TextView tv)
	{
		taskActivity = taskcreateactivity;
		dateText = tv;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day)
	{
		String date = "";
		// The picker's month is 0-based, so month 8 becomes "-09" and month 9 becomes "-10". Day 5
		// becomes "-05".
		if (month < 9) {
			date += year + "-0" + (month + 1);
		} else {
			date += year + "-" + (month + 1);
		}
		if (day < 10) {
			date += "-0" + day;
		} else {
			date += "-" + day;
		}
		dateText.setText(date);
	}
}
