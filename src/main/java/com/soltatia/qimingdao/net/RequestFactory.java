package com.soltatia.qimingdao.net;

import android.text.TextUtils;

import com.a.a.a.o;
import com.a.a.w;
import com.soltatia.qimingdao.util.Logger;

import java.util.Map;

/**
 * @Description: <网络请求工厂>
 */
public class RequestFactory {
    public static o newGetRequest(String url, w listener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new o(0, url, listener, new DefaultErrorListener());
        }
    }

    public static o newGetRequest(String url, w listener, BaseErrorListener errorListener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new o(0, url, listener, errorListener);
        }
    }

    public static o newPostRequest(String url, Map<String, String> params, w listener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (params != null) Logger.info("VolleyRequest", "params:======>" + params.toString());

        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new FormPostRequest(1, url, listener, new FallbackErrorListener(), params);
        }
    }

    public static o newPostRequest(String url, Map<String, String> params, w listener, BaseErrorListener errorListener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (params != null) Logger.info("VolleyRequest", "params:======>" + params.toString());

        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new FormRequest(1, url, listener, errorListener, params);
        }
    }
}
