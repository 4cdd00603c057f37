/*
 * Confirm handler for the dialog shown by ChatListAdapter.showDeleteConfirm: it sends a GET
 * request to the delete-list URL and leaves local cleanup to ChatExitCallback.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * 自己删除自己的聊天信息
 */
class ChatExitDialogListener implements DialogInterface.OnClickListener {
	private final ChatMessage chatItem;
	final ChatListAdapter owner;

	ChatExitDialogListener(ChatListAdapter chatListCursorAdapter,ChatMessage chatItem) {
		owner = chatListCursorAdapter;
		this.chatItem = chatItem;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The URL carries the other user's id and the list id; ChatExitCallback deletes local data
		// on any response, and ChatExitErrorCallback handles request errors.
		com.android.volley.toolbox.StringRequest request = RequestFactory.newGetRequest(ChatApi.getDeleteListUrl(chatItem.getMessageUserId(), chatItem.getListId()),
						new ChatExitCallback(this,owner.activity, chatItem),new ChatExitErrorCallback(this,owner.activity));
		owner.trackRequest(request);
	}
}
