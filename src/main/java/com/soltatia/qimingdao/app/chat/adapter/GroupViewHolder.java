/*
 * Caches the avatar and name views of one group row for GroupListAdapter.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	ImageView avatarView;
	TextView nameView;
}
