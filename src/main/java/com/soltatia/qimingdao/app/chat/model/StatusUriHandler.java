/*
 * A plain AsyncQueryHandler used by ChatMessage.updateStatusByUri, which passes the row id as the
 * token.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class StatusUriHandler extends AsyncQueryHandler {
    StatusUriHandler(ContentResolver resolver) {
        super(resolver);
    }
}
