/*
 * Time listener for the unflagged dialog; every hour or minute change rebuilds the dialog title
 * through updateTitle.
 */
package com.soltatia.qimingdao.customview;

import android.widget.TimePicker;

class DialogTimeListener implements TimePicker.OnTimeChangedListener {

	final DateTimePickerDialog dialog;
	
	DialogTimeListener(DateTimePickerDialog d) {
		dialog = d;
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		dialog.updateTitle();
	}

}
