/*
 * Adds nothing to BaseErrorListener: a transport error on the delete request gets only the base
 * handling and no local deletion.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class DeleteChatErrorCallback extends BaseErrorListener {

	final DeleteChatDialogListener owner;
	
	DeleteChatErrorCallback(DeleteChatDialogListener owner, Context context) {
		super(context);
		
		this.owner = owner;
	}
}
