/*
 * Updates a stored chat message when an upload broadcast arrives. A broadcast without a message
 * object sets status 5 on the row whose int id it carries. A broadcast with a message sets that
 * message to status 4 and passes it to the shared web-socket service.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.util.Logger;

public class ChatActivity$OnFileUploadSuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatMessage message = (ChatMessage) intent.getSerializableExtra("INTENT_OBJECT");
        if (message == null) {
            // A failed upload sends only the local id: that row gets the failure status.
            ChatMessage.updateStatusByUri(context.getContentResolver(), intent.getIntExtra("INTENT_INT", -1), 5);
            return;
        }
        Logger.error("QM_ChatDetailListActivity", "file upload successed");
        ChatMessage.updateMessageStatus(context.getContentResolver(),
                message, 4);
        // The static service on MainTabActivity must already exist when this broadcast arrives.
        MainTabActivity.webSocketService.onMessageUpdate(message);
    }
}
