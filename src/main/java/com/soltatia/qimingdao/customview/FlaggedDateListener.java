/*
 * Date listener for the flagged dialog constructor. Each change re-initialises the picker with the
 * new date and this listener, and the title is rebuilt only when the mode given at construction is
 * 1.
 */
package com.soltatia.qimingdao.customview;

import android.widget.DatePicker;

class FlaggedDateListener implements DatePicker.OnDateChangedListener {

	final DateTimePickerDialog dialog;
	private final int updateMode;
	
	FlaggedDateListener(DateTimePickerDialog d, int mode) {
		dialog = d;
		updateMode = mode;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dialog.datePicker.init(year, monthOfYear, dayOfMonth, this);
		// mode 1 refreshes the title on every change
		if (updateMode == 1) {
			dialog.updateTitle();
		}
	}

}
