/*
 * Handles the choice dialog from MsgAdapter's long-press: choice 0 toggles pinning, and choice 1
 * removes the item locally and then requests server deletion of its chat history.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.main.model.MessageListItem;

class OperationDialogListener implements android.content.DialogInterface.OnClickListener {
	OperationDialogListener(MsgAdapter msgadapter, MessageListItem item) {
		this.owner = msgadapter;
		this.item = item;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		default:
			break;
		case 0:
			owner.toggleTop(item);
			break;
		case 1:
			owner.removeItem(item);
			owner.deleteChatHistory(item);
			break;
		}
	}

	private final MessageListItem item;
	final MsgAdapter owner;

}
