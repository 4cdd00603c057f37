/*
 * Builds Volley string requests, logging the URL and any POST parameters. It returns null instead
 * of a request when the URL is null or empty, so every caller must check before queuing.
 */
package com.soltatia.qimingdao.net;

import android.text.TextUtils;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.soltatia.qimingdao.util.Logger;

import java.util.Map;

/**
 * @Description: <网络请求工厂>
 */
public class RequestFactory {
    /**
     * 0 is Volley's GET method. Errors go to DefaultErrorListener, which uses the application
     * context.
     */
    public static StringRequest newGetRequest(String url, Response.Listener listener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new StringRequest(0, url, listener, new DefaultErrorListener());
        }
    }

    public static StringRequest newGetRequest(String url, Response.Listener listener, BaseErrorListener errorListener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new StringRequest(0, url, listener, errorListener);
        }
    }

    /**
     * 1 is Volley's POST method. The params are logged only when non-null and become the form body
     * through FormPostRequest, with FallbackErrorListener handling errors.
     */
    public static StringRequest newPostRequest(String url, Map<String, String> params, Response.Listener listener) {
        Logger.info("VolleyRequest", "url:======>" + url);
        if (params != null) Logger.info("VolleyRequest", "params:======>" + params.toString());

        if (TextUtils.isEmpty(url)) {
            Logger.info("VolleyRequest", "invalid url");
            return null;
        } else {
            return new FormPostRequest(1, url, listener, new FallbackErrorListener(), params);
        }
    }

    /**
     * Same as the three-argument POST, but it takes the caller's error listener and builds a
     * FormRequest.
     */
    public static StringRequest newPostRequest(String url, Map<String, String> params, Response.Listener listener, BaseErrorListener errorListener) {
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
