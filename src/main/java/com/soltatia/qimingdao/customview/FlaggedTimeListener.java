/*
 * Time listener for the flagged dialog constructor; the mode it was built with, taken from
 * timeUpdateFlag, decides whether time changes retitle the dialog.
 */
package com.soltatia.qimingdao.customview;

import android.widget.TimePicker;

class FlaggedTimeListener implements TimePicker.OnTimeChangedListener {

	final DateTimePickerDialog dialog;
	private final int updateMode;

	FlaggedTimeListener(DateTimePickerDialog d, int mode) {
		dialog = d;
		updateMode = mode;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// mode 1 refreshes the title on every change
		if (updateMode == 1) {
			dialog.updateTitle();
		}
	}

}
