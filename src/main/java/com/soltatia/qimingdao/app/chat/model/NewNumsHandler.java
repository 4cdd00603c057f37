/*
 * A plain AsyncQueryHandler used by ChatMessage.clearNewNums; its completion callbacks keep their
 * default behavior.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class NewNumsHandler extends AsyncQueryHandler {
    NewNumsHandler(ContentResolver resolver) {
        super(resolver);
    }
}
