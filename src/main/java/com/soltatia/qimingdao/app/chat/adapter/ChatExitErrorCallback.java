/*
 * Error listener for the delete-list request; its error handling comes entirely from
 * BaseErrorListener, and it only adds a link back to the dialog listener.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

/**
 * 删除聊天请求的错误返回
 */
class ChatExitErrorCallback extends BaseErrorListener {

	final ChatExitDialogListener owner;

	ChatExitErrorCallback(ChatExitDialogListener chatExitDialogListener, Context context) {
		super(context);
		owner = chatExitDialogListener;
	}

}
