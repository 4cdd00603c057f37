/*
 * Callback for a calendar view reporting the date a user picks.
 */
package com.soltatia.qimingdao.customview;

import java.util.Date;

public interface DateSelectListener {

	/**
	 * 日历中点选的日期
	 */
	void onDateSelected(Date date);

}
