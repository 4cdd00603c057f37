/*
 * Runs the chat screen's path update through AsyncQueryHandler; it overrides no completion
 * callback, so the update's outcome goes unobserved.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/*
 * 更新数据库的異步方法
 */
class ChatDetailUpdateHandler extends AsyncQueryHandler {
    final ChatDetailDownloadReceiver receiver;

    ChatDetailUpdateHandler(ChatDetailDownloadReceiver receiver,
            final ContentResolver cr) {
        super(cr);
        this.receiver = receiver;
    }
}
