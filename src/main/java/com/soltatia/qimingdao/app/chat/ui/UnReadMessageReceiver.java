/*
 * Reacts to an incoming-message broadcast while a chat is open. It reads the sender id into the
 * shared static ChatActivity.currentChatId. When that id matches this chat's target, it refreshes
 * the message list, and then it clears the field.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

/**
 * 在聊天界面 接收到新消息 统一操作
 */
class UnReadMessageReceiver extends BroadcastReceiver {

	final ChatActivity activity;
	
	UnReadMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatActivity.currentChatId = intent.getStringExtra("INTENT_INT");
        System.err.println("OnMessageUnReadReceiver");
        System.err.println("fromJid===>" + ChatActivity.currentChatId);
        System.err.println("getJid===>" + activity.getChatTargetId());
        if (!TextUtils.isEmpty(ChatActivity.currentChatId)
                && ChatActivity.currentChatId.equalsIgnoreCase(activity.getChatTargetId())) {
        	((ListView) activity.messageListView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        	// Reverse order is switched on just for the refreshWithTag call and switched off right
        	// after it.
        	activity.messageAdapter.setReverseOrder(true);
        	activity.messageListView.refreshWithTag(new Object());
        	activity.messageAdapter.setReverseOrder(false);
        }
        // Clearing to "" makes ChatContentObserver's empty check pass, so its next change
        // re-queries whichever chat is open.
        ChatActivity.currentChatId = "";
    }
}
