/*
 * Forwards each QQ share outcome to a ResultHandler as a Message. Completion sends what 0 with the
 * result object, an error sends what 1 with the UiError, and a cancel sends what 2. Each is sent
 * only while cancelled is false.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 第三方分享的IUiListener回调，返回结果交给Handler处理。
 */
public class QQShareListener implements IUiListener {

    private Context context;

    public QQShareListener() {
        this.context = context;
    }

    private Handler handler = new ResultHandler(this);

    private boolean cancelled;

    @Override
    public void onError(UiError response) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = response;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel() {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }

    }

    @Override
    public void onComplete(Object obj) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
