/*
 * Caches the views of one chat_list_item row; ChatListAdapter.getView creates it once per inflated
 * row and reads it back from the row's tag on recycling.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class ChatListItemViewHolder {
	final ChatListAdapter owner;

	ChatListItemViewHolder(ChatListAdapter chataListCursorAdapter) {
		owner = chataListCursorAdapter;
	}

	RoundedImageView avatarView;

	TextView nameView;

	TextView contentView;

	ImageView statusIcon;

	TextView timeView;

	TextView unreadView;
}
