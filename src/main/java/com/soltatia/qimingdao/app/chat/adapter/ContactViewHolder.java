/*
 * Keeps the avatar, name, checkbox and letter-header views of one contact row so
 * ContactSelectAdapter can rebind recycled rows.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ContactViewHolder {
	ImageView avatarView;
	TextView nameView;
	CheckBox checkBox;
	TextView letterView;

	protected ContactViewHolder() {
	}
}
