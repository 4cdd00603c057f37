/*
 * Runs on the thread started by ChatMessage.syncMessagesInBackground. For each element in list
 * order, it copies the attached user's big avatar and name onto the message and then stores it
 * through ChatMessage.saveMessage, which applies the status and duplicate handling.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.ContentResolver;
import android.content.Context;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.List;

class SyncMessagesTask implements Runnable {
    private final List messages;
    private final ContentResolver resolver;
    private final Context context;

    SyncMessagesTask(List messages, ContentResolver resolver, Context context) {
        this.messages = messages;
        this.resolver = resolver;
        this.context = context;
    }

    @Override
    public void run() {
        for (Marker marker : (List<Marker>) messages) {
            ChatMessage message = (ChatMessage) marker;
            // Each message must already carry a user set with setUser. A null user throws here,
            // ends the loop, and leaves the rest of the list unsaved.
            message.setAvatar(message.getUser().getAvatarBig());
            message.setName(message.getUser().getUname());
            ChatMessage.saveMessage(resolver, context, message);
        }
    }
}
