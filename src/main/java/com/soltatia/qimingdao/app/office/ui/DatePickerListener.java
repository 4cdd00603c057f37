/*
 * Handles a date picked on the punch calendar. It writes the chosen month name, day number and
 * weekday into the header texts. It keeps the shown month in step with the pick by pressing the
 * activity's prev or next button, or by rewriting the year-month header when they already match.
 * It then has the activity load that day.
 */
package com.soltatia.qimingdao.app.office.ui;

import java.util.Calendar;
import java.util.Date;

import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.DateSelectListener;

class DatePickerListener implements DateSelectListener {
	final PunchActivity activity;

	DatePickerListener(PunchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns -1 when absent; here it turns the header's month name back into a 0-based month
	 * index.
	 */
	private int indexOf(String[] array, String value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(value))
				return i;
		}
		return -1;
	}

	private void updatePrevMonth(int index, Date selectedDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Used across a year change, so the buttons are the reverse of updateNextMonth: shown
		// December (index 11) with a January pick in the next year (month 0) gives month < index
		// and presses next.
		if (month < index) {
			this.activity.onClick(this.activity.nextButton);
		} else if (month > index) {
			this.activity.onClick(this.activity.prevButton);
		} else {
			this.activity.yearMonthText.setText(new StringBuilder(String.valueOf(this.activity.monthNames[month])).append(" ").append(year).toString());
		}
	}

	private void updateNextMonth(int index, Date selectedDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		if (month < index) {
			this.activity.onClick(this.activity.prevButton);
		} else if (month > index) {
			this.activity.onClick(this.activity.nextButton);
		} else {
			this.activity.yearMonthText.setText(new StringBuilder(String.valueOf(this.activity.monthNames[month])).append(" ").append(year).toString());
		}

	}

	@Override
	public void onDateSelected(Date selectedDate) {
		// The header must read "<month name> <year>", as the else branches below write it;
		// otherwise the split or parseInt throws.
		String headText = this.activity.yearMonthText.getText().toString();
		String month = headText.split(" ")[0];
		int year = Integer.parseInt(headText.split(" ")[1]);
		int index = this.indexOf(this.activity.monthNames, month);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		int selectedYear = calendar.get(Calendar.YEAR);
		int selectedMonth = calendar.get(Calendar.MONTH);
		String monName = this.activity.monthNames[selectedMonth];
		String day = new StringBuilder(String.valueOf(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))).toString();
		// DAY_OF_WEEK runs 1 to 7 starting at Sunday, so subtracting 1 gives a 0-based index; the
		// month variable is reused here to hold the weekday name.
		month = this.activity.weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		this.activity.yearText.setText(monName);
		this.activity.monthText.setText(day);
		this.activity.dayText.setText(month);
		if (year == selectedYear) {
			updateNextMonth(index, selectedDate);
		} else {
			updatePrevMonth(index, selectedDate);
		}

		String dateString = TimeUtils.formatDate(selectedDate);
		this.activity.loadDay(dateString);
	}
}
