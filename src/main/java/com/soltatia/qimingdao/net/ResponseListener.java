/*
 * Base for Volley string callbacks: each reply is parsed with the supplied JsonParser and routed
 * to exactly one hook. A server error code wins over any parsed list. Otherwise a null list means
 * a parse failure, an empty list means no data, and anything else reaches onData. Error codes also
 * get shared handling that either forces a return to login or shows the server's message.
 */
package com.soltatia.qimingdao.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.android.volley.Response;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * @Description: <Volley回调监听的基类>
 */
public abstract class ResponseListener implements Response.Listener {
    protected Context context;
    /**
     * This field holds the parser. handleResponse reads its error code and message after calling
     * parse.
     */
    protected JsonParser listener;

    public ResponseListener(Context context, JsonParser listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * errorcode不为0时候处理
     *
     * @param errorcode
     * @param errormsg
     */
    private void handleErrorCode(Context context, int errorcode, String errormsg) {
        Logger.info("ResponseListener", "errorcode=======>"+errorcode);
        Logger.info("ResponseListener", "errormsg=======>"+errormsg);
        // 10120~10123：清除登录信息并回到登录页
        if (errorcode >= 10120 && errorcode <= 10123 && !LoginActivity.loggedIn) {
            DialogUtil.showToastResId(this.context, 2131493036, 0);
            BaseActivity.finishAll();
            BaseTabActivity.finishAll();
            SessionStore.clear();
            PrefsHelper.clearUserData(this.context);
            Intent intent = new Intent(context, LoginActivity.class);
            // The start is made from the application context, not an activity, so NEW_TASK is
            // required.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.getApplicationContext().startActivity(intent);
        } else if (errorcode != 20303 && errorcode != 20304 && !TextUtils.isEmpty(errormsg)) {
            DialogUtil.showToastText(this.context, errormsg);
        }
    }

    public void onEmpty() {
    }

    public void onErrorCode(int errorcode) {
    }

    public abstract void onData(List records);

    public void onParseError() {
    }

    @Override
    public void onResponse(Object data) {
        // StringRequest delivers a String, so the cast holds for requests built by RequestFactory.
        String send = (String)data;
        handleResponse(send);
    }

    public void handleResponse(String response) {
        // Dialogs are closed first, so every outcome, including error codes, ends any loading
        // dialog.
        DialogUtil.dismissAll();
        DialogUtil.dismissPopupHolder();
        VolleyLog.v("Response:%n %s", response);
        Logger.info("ResponseListener", response);
        List list = listener.parse(response);
        // The error code is checked before the list, so a reply with both an error code and data
        // never reaches onData.
        if (listener.getErrorCode() != 0) {
            Logger.info("ResponseListener", "errorDataMothod，连接成功，服务器返回了一个errorcode");
            handleErrorCode(context, listener.getErrorCode(), listener.getErrorMessage());
            onErrorCode(listener.getErrorCode());
        } else if (list == null) {
            Logger.info("ResponseListener", "parse error");
            onParseError();
        } else if (list.size() == 0) {
            Logger.info("ResponseListener", "no data");
            onEmpty();
        } else {
            Logger.info("ResponseListener", "parse success data size====>" + list.size());
            onData(list);
        }
    }
}
