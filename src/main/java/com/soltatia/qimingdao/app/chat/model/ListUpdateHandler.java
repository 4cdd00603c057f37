/*
 * A plain AsyncQueryHandler over the given resolver, used by ChatMessage.updateMessageStatus, with
 * no callback overridden.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class ListUpdateHandler extends AsyncQueryHandler {
    ListUpdateHandler(ContentResolver resolver) {
        super(resolver);
    }
}
