/*
 * Caches one calendar row's header, title, check icon and tap area for reuse.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Schedule adapter view holder
 */
class ScheduleViewHolder {
	TextView headerView;
	TextView titleView;
	ImageView checkIcon;
	LinearLayout clickArea;
}
