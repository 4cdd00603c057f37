/*
 * Caches the photo, date, avatar and container views of one InfoAdapter row, and is stored as that
 * row's default tag.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView photo;
	TextView titleView;
	ImageView avatar;
	LinearLayout container;

	ViewHolder(InfoAdapter infoAdapter) {
		this.owner = infoAdapter;
	}

	final InfoAdapter owner;
}
