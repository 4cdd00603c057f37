/*
 * Reduces ResponseListener's four outcomes to success or failure using SuccessParser. Only onData
 * maps to onSuccess; empty data, a server error code and a parse failure all map to onFailure.
 */
package com.soltatia.qimingdao.net;

import android.content.Context;

import com.soltatia.qimingdao.app.core.parser.SuccessParser;

import java.util.List;

/**
 * @Description: <Volley成功失败监听的基类>
 */
public abstract class DefaultResponseListener extends ResponseListener {

    public DefaultResponseListener(Context context) {
        super(context, new SuccessParser());
    }

    public abstract void onSuccess();

    public abstract void onFailure();

    @Override
    public void onEmpty() {
        onFailure();
    }

    /**
     * By the time this runs, the base class has already shown its error-code toast or forced the
     * return to login.
     */
    @Override
    public void onErrorCode(int errorcode) {
        onFailure();
    }

    @Override
    public void onData(List records) {
        onSuccess();
    }

    @Override
    public void onParseError() {
        onFailure();
    }
}
