/*
 * Confirm handler for a dialog that ChatCursorAdapter raises about one message. When the hosting
 * activity is a ChatActivity, it passes the message to onMessageUpdate, then writes status 1 for
 * it through the provider.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;

/**
 * 点击提示框确定后交由聊天页面处理该消息并更新消息状态
 */
class OpenChatDialogListener implements DialogInterface.OnClickListener {
	final ChatCursorAdapter owner;
	private final ChatMessage chatItem;

	OpenChatDialogListener(ChatCursorAdapter owner,ChatMessage chatItem) {
		this.owner = owner;
		this.chatItem = chatItem;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// In any other activity the click does nothing, and the status is written only after the
		// chat page has taken the message.
		if (owner.activity instanceof ChatActivity) {
			((ChatActivity) owner.activity).onMessageUpdate(chatItem);
			ChatMessage.updateMessageStatus(owner.resolver, chatItem, 1);
		}
	}
}
