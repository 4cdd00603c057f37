/*
 * Network callback for the chat-history delete request that MsgAdapter.deleteChatHistory sends.
 * When the request ends, it removes the item's local chat rows and cached file through
 * deleteMessages.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteCallback extends DefaultResponseListener {
	DeleteCallback(MsgAdapter msgadapter, Context context, MessageListItem item) {
		super(context);
		this.owner = msgadapter;
		this.item = item;
	}

	@Override
	public void onSuccess() {
		owner.deleteMessages(item.getSourceId(), item.getChatType());
		
	}

	/**
	 * Failure takes the same path as success, so local history is removed even when the server
	 * call fails.
	 */
	@Override
	public void onFailure() {
		owner.deleteMessages(item.getSourceId(), item.getChatType());
		
	}

	
	private final MessageListItem item;
	final MsgAdapter owner;
}
