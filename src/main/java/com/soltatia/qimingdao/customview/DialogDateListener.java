/*
 * Date listener for the unflagged dialog: it re-initialises the picker with the new date and
 * itself as listener, then retitles the dialog.
 */
package com.soltatia.qimingdao.customview;

import android.widget.DatePicker;

class DialogDateListener implements DatePicker.OnDateChangedListener {

	final DateTimePickerDialog dialog;
	
	DialogDateListener(DateTimePickerDialog d) {
		dialog = d;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dialog.datePicker.init(year, monthOfYear, dayOfMonth, this);
		dialog.updateTitle();
	}

}
