/*
 * Runs on the thread started by ChatMessage.insertMessagesInBackground. It casts each list element
 * to ChatMessage and saves it through ChatMessage.saveMessage in list order. An element of another
 * type throws ClassCastException and ends the loop, so later messages are not saved.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.ContentResolver;
import android.content.Context;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.List;

class InsertMessagesTask implements Runnable {
    private final List messages;
    private final ContentResolver resolver;
    private final Context context;

    InsertMessagesTask(List messages, ContentResolver resolver, Context context) {
        this.messages = messages;
        this.resolver = resolver;
        this.context = context;
    }

    @Override
    public void run() {
        for (Marker marker : (List<Marker>) messages) {
            ChatMessage message = (ChatMessage) marker;
            ChatMessage.saveMessage(resolver, context, message);
        }
    }
}
