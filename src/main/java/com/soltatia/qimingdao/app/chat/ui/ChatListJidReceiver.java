/*
 * Refreshes the chat list when a new-message broadcast concerns a conversation other than the open
 * one, which is read from the currentJid preference.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soltatia.qimingdao.prefs.PrefsHelper;

/*
 * 聊天窗口接收新消息通知类
 */
class ChatListJidReceiver extends BroadcastReceiver {
    final ChatListActivity activity;

    ChatListJidReceiver(final ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String fromjid = intent.getStringExtra("INTENT_INT");
        String jid = PrefsHelper.getString2(activity.activity, "currentJid", "");
        System.err.println("fromJid===" + fromjid);
        System.err.println("jid===" + jid);
        // 通知有变化
        if (TextUtils.isEmpty(jid)
                || (!TextUtils.isEmpty(fromjid) && !jid.equalsIgnoreCase(fromjid))) {
            // Refreshes when no chat is open, or when the sender is non-empty and differs ignoring
            // case. With a@x open, sender A@X skips the refresh and sender b@x triggers it.
            activity.chatListView.refreshData();
        }

    }

}
