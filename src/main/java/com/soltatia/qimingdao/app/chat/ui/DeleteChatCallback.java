/*
 * Completes a chat deletion started from the single-chat info screen. Success and failure both
 * call deleteChat with the screen's list id and the peer's user id, so the local chat is removed
 * whatever the server answers.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteChatCallback extends DefaultResponseListener {

	final DeleteChatDialogListener owner;
	
	DeleteChatCallback(DeleteChatDialogListener owner, Context context) {
		super(context);
		
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		owner.activity.deleteChat(owner.activity.listId, owner.activity.user.getUid());
	}
	
	@Override
    public void onFailure() {
		owner.activity.deleteChat(owner.activity.listId, owner.activity.user.getUid());
	}
}
