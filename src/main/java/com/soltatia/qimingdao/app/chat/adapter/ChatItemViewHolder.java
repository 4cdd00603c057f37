/*
 * Holds the views of one chat row so ChatCursorAdapter can rebind a recycled row without repeating
 * view lookups; owner ties each holder to the adapter that created it.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class ChatItemViewHolder {
	final ChatCursorAdapter owner;

	ChatItemViewHolder(ChatCursorAdapter owner) {
		this.owner = owner;
	}

	RoundedImageView avatarView;

	TextView titleView;

	TextView contentView;

	ImageView iconView;

	TextView timeView;

	FrameLayout badgeContainer;

	TextView unreadView;
	
	RoundedImageView groupAvatarView;
}
