/*
 * Orders ChatMessage objects by ascending time for ChatMessage.sortByTime, returning 1, 0 or -1.
 * The result depends only on the two messages' times.
 */
package com.soltatia.qimingdao.app.chat.model;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
    final ChatMessage base;

    MessageTimeComparator(ChatMessage chatmessage) {
        base = chatmessage;
    }

    public int compareByTime(ChatMessage chatMessage, ChatMessage chatMessage2) {
        if (chatMessage.getTime() > chatMessage2.getTime())
            return 1;
        // Reached only when the first time is not greater, so >= is true exactly when the times
        // are equal.
        return chatMessage.getTime() >= chatMessage2.getTime() ? 0 : -1;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByTime((ChatMessage) obj, (ChatMessage) obj1);
    }
}
