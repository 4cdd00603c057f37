package com.soltatia.qimingdao.app.chat.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the chat threads whenever a chat row changes.
 */
class ChatListContentObserver extends ContentObserver {

	final ChatListActivity activity;

	public ChatListContentObserver(ChatListActivity activity) {
		super(new Handler());
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.chatListAdapter.loadChats();
	}
}
