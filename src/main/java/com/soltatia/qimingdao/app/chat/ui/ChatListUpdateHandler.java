/*
 * Runs the chat list's provider update through AsyncQueryHandler; it overrides no completion
 * callback, so results go unobserved.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/*
 * 更新数据库的異步方法
 */
class ChatListUpdateHandler extends AsyncQueryHandler {
    final ChatListDownloadReceiver receiver;

    ChatListUpdateHandler(ChatListDownloadReceiver receiver,
            final ContentResolver cr) {
        super(cr);
        this.receiver = receiver;
    }
}
