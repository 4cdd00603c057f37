/*
 * Runs the asynchronous provider delete started by ChatListAdapter.deleteChat; when the delete
 * completes it reloads the chat list and shows the success toast, whatever row count arrives in
 * result.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.soltatia.qimingdao.R;

/**
 * 删除聊天
 */
class ChatDeleteHandler extends AsyncQueryHandler {
	final ChatListAdapter owner;

	ChatDeleteHandler(ChatListAdapter chatListCursorAdapter,
			ContentResolver cr) {
		super(cr);
		owner = chatListCursorAdapter;
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		owner.loadChats();
		owner.activity.showToast(R.string.delete_success);
	}
}
