/*
 * Handles transport-level failures of a send request. After the base error handling it sets status
 * 5 on the stored row named by uri, the same status SendMessageCallback sets for failed replies.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.net.BaseErrorListener;

class SendMessageErrorCallback extends BaseErrorListener {

	final ChatActivity activity;
	
	private final Uri uri;
	
	SendMessageErrorCallback(ChatActivity activity, Context context, Uri uri) {
		super(context);

		this.activity = activity;
		
        this.uri = uri;
	}
	
	@Override
	public void handleError(VolleyError error) {
		super.handleError(error);
		ChatMessage message = new ChatMessage();
        message.setMessageUserId(activity.userId);
        message.setUri(uri.toString());
        message.setGroupName(activity.groupName);
        ChatMessage.updateMessageStatus(activity.getContentResolver(), message, 5);
	}
}
