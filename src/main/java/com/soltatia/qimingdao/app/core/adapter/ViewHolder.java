/*
 * Caches a multiselect row's avatar, name and checkbox, so that MultiSelectAdapter can rebind
 * recycled views without repeating findViewById.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class ViewHolder {
	RoundedImageView avatar;
	TextView nameView;
	CheckBox checkBox;
}
