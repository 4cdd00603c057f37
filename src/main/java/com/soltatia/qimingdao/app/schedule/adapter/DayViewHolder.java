/*
 * Caches one day-list row's header, time, title and color-bar views, avoiding repeated lookups.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * ScheduleDayAdapter view holder
 */
class DayViewHolder {
	TextView headerView;
	TextView timeView;
	TextView titleView;
	View colorBar;
}
