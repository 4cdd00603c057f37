/*
 * Caches a user row's views so rebinding skips the lookups. createUserView stores one holder on
 * each row, under the item_contact_user layout id.
 */
package com.soltatia.qimingdao.app.contact.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

/*
 * 联系人条目的视图缓存
 */
class ContactViewHolder {
	final ContactListAdapter adapter;

	ContactViewHolder(final ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView sectionView;
	TextView nameView;
	TextView departmentView;
	RoundedImageView avatarView;
	TextView signatureView;

	ImageView shareButton;
	ImageView favoriteButton;
	ImageView chatButton;
}
