/*
 * Response listener for the delete-list request sent by ChatExitDialogListener. On success and on
 * failure alike, it removes the chat locally through the adapter that owns that dialog listener.
 * The row therefore disappears even when the server call fails.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * 请求返回后删除本地聊天数据
 */
class ChatExitCallback extends DefaultResponseListener {

	final ChatExitDialogListener owner;
	private final ChatMessage chatItem;

	ChatExitCallback(ChatExitDialogListener chatExitDialogListener,Context context, ChatMessage chatItem) {
		super(context);
		owner = chatExitDialogListener;
		this.chatItem = chatItem;
	}

	@Override
	public void onSuccess() {
		// A group chat is keyed by its group id, otherwise by the other user's id; deleteChat uses
		// this id to name the storage entry it removes.
		owner.owner.deleteChat(
				chatItem.getListId(),
				chatItem.getGroupId() > 0 ? chatItem
						.getGroupId() : chatItem.getMessageUserId());
	}

	@Override
	public void onFailure() {
		owner.owner.deleteChat(
				chatItem.getListId(),
				chatItem.getGroupId() > 0 ? chatItem
						.getGroupId() : chatItem.getMessageUserId());
	}
}
