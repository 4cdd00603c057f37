/*
 * Handler bound to a QQShareListener that switches on message.what: for code 0 the payload is cast
 * to a JSONObject, for code 1 to a tauth UiError, and any other code is ignored.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ResultHandler extends Handler {
    /**
     * Listener this handler was built for, set once in the constructor.
     */
    final QQShareListener owner;

    ResultHandler(QQShareListener qqshare) {
        super();
        owner = qqshare;

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 0:
            JSONObject jsonobject = (JSONObject) message.obj;
            break;

        case 1:
            com.tencent.tauth.UiError response = (com.tencent.tauth.UiError) message.obj;
            break;
        }
    }
}
