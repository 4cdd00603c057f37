/*
 * Refreshes the chat list on any broadcast it receives; the intent's contents are never read.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 刷新聊天列表的广播接收者
 */
class ChatListRefreshReceiver extends BroadcastReceiver {
    final ChatListActivity activity;

    ChatListRefreshReceiver(final ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.chatListView.refreshData();
    }
}
