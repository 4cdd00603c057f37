/*
 * Records the outcome of sending a chat message by updating the stored row that imageUri names.
 * Empty replies, error codes and parse errors set status 5 on that row. A successful reply sets
 * status 4 using the server's message with local details filled in, then pushes that message to
 * the websocket service when it is running.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.net.Uri;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class SendMessageCallback extends ResponseListener {

	final ChatActivity activity;
	
	/**
	 * URI of the row stored before sending; every outcome uses it to pick the row to update.
	 */
	private final Uri              imageUri;
	
	/**
	 * The message as built locally; its sender name and avatar are copied onto the server's copy
	 * on success.
	 */
	private final ChatMessage      sentMessage;
	
	SendMessageCallback(ChatActivity activity, Context context, JsonParser parser, Uri imageUri, ChatMessage sentMessage) {
		super(context, parser);

		this.activity = activity;
		
		this.imageUri = imageUri;
		this.sentMessage = sentMessage;
	}
	
	@Override
	public void onEmpty() {
		super.onEmpty();
		// Failure paths build a bare message holding only the user id, row URI and group name, and
		// pass just those with the new status.
		ChatMessage message = new ChatMessage();
		message.setMessageUserId(activity.userId);
		message.setUri(imageUri.toString());
		message.setGroupName(activity.groupName);
		ChatMessage.updateMessageStatus(activity.getContentResolver(), message, 5);
	}
	
	@Override
	public void onErrorCode(int errorCode) {
		super.onErrorCode(errorCode);
		ChatMessage message = new ChatMessage();
		message.setMessageUserId(activity.userId);
		message.setUri(imageUri.toString());
		message.setGroupName(activity.groupName);
		ChatMessage.updateMessageStatus(activity.getContentResolver(), message, 5);
	}
	
	@Override
	public void onData(List data) {
		Logger.error("QM_ChatDetailListActivity", "after send  listid===" + activity.currentMessage.getListId());
		// Relies on at least one element; the server's message gets the activity's user id and
		// group fields, the row URI and the sent message's name and avatar before the status
		// update.
		ChatMessage message = (ChatMessage) data.get(0);
		message.setMessageUserId(activity.userId);
		message.setUri(imageUri.toString());
		message.setGroupName(activity.groupName);
		message.setGroupAvatar(activity.groupAvatar);
		message.setName(sentMessage.getName());
		message.setAvatar(sentMessage.getAvatar());
		ChatMessage.updateMessageStatus(activity.getContentResolver(), message, 4);
		Logger.error("ResponseListener", sentMessage.getName());
		if ( MainTabActivity.webSocketService != null ) {
			MainTabActivity.webSocketService.pushMessage(message);
		}
	}
	
	@Override
	public void onParseError() {
		super.onParseError();
		ChatMessage message = new ChatMessage();
		message.setMessageUserId(activity.userId);
		message.setUri(imageUri.toString());
		message.setGroupName(activity.groupName);
		ChatMessage.updateMessageStatus(activity.getContentResolver(), message, 5);
	}
}
