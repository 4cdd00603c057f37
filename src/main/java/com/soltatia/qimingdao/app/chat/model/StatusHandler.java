/*
 * The AsyncQueryHandler used by ChatMessage.updateStatus. onUpdateComplete is overridden with an
 * empty body, so the count of updated rows goes unused.
 */
package com.soltatia.qimingdao.app.chat.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class StatusHandler extends AsyncQueryHandler {
    StatusHandler(ContentResolver resolver) {
        super(resolver);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {

    }
}
