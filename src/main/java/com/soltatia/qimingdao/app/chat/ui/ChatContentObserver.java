/*
 * Re-queries this chat's message adapter when watched content changes, but only if the shared
 * static ChatActivity.currentChatId is empty or names this activity's chat target, ignoring case.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

class ChatContentObserver extends ContentObserver {

	final ChatActivity activity;
	
	public ChatContentObserver(ChatActivity activity) {
		// new Handler() binds to the constructing thread's Looper, so onChange runs on that
		// thread; the observer must be built on a thread that has one.
		super(new Handler());
		this.activity = activity;
	}
	
	@Override
	public boolean deliverSelfNotifications() {
		// Returning true asks for change notices even when they are flagged as self changes.
		return true;
	}
	
	@Override
    public void onChange(boolean selfChange) {
		System.err.println("onChange======>");
        System.err.println("fromJid======>" + ChatActivity.currentChatId);
        System.err.println("getJid===>" + activity.getChatTargetId());
        if ((TextUtils.isEmpty(ChatActivity.currentChatId))
                || ChatActivity.currentChatId.equalsIgnoreCase(activity.getChatTargetId())) {
        	activity.messageAdapter.queryMessages();
        }
	}
}
