/*
 * Runnable that onGroupUpdate starts on a new thread to write a group's changed name from a
 * GroupAction into the chat database, keeping that database work off the UI thread.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.chat.db.ChatDbHelper;
import com.soltatia.qimingdao.websocket.model.GroupAction;

class GroupActionSaver implements Runnable {

	final MessageListFragment fragment;
	private final GroupAction action;

	GroupActionSaver(MessageListFragment fragment, GroupAction action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void run() {
		new ChatDbHelper(AppContext.getInstance()).updateGroupName(action);
	}

}
