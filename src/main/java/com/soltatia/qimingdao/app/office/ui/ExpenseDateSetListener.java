/*
 * Puts the date chosen on the expense screen into that activity's dateText view as zero-padded
 * year-month-day. The padding rules match the other date listeners in this package.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 费用界面设置日期时的事件
 */
class ExpenseDateSetListener implements DatePickerDialog.OnDateSetListener {
	final OfficeCreateExpenseActivity activity;
	ExpenseDateSetListener(OfficeCreateExpenseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {


		String dateString = "";
		// 月份是从0开始的
		if (monthOfYear < 9) {
			dateString = dateString + year + "-0" + (monthOfYear + 1);
		} else {
			dateString = dateString + year + "-" + (monthOfYear + 1);
		}


		// Days 1-9 get a leading zero, so day 7 appends "-07" and day 17 appends "-17".
		if (dayOfMonth < 10) {
			dateString = dateString + "-0" + dayOfMonth;
		} else {
			dateString = dateString + "-" + dayOfMonth;
		}

		activity.dateText.setText(dateString);
	}
}
