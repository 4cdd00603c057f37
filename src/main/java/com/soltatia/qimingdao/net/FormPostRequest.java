/*
 * A Volley string request that carries a form parameter map. Returning the map from getParams lets
 * Volley encode it as the request body.
 */
package com.soltatia.qimingdao.net;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

/**
 * @Description: <Post方式的网络请求>
 */
class FormPostRequest extends StringRequest {
   final Map params;

   FormPostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
      super(method, url, listener, errorListener);
      this.params = params;
   }

   @Override
   protected Map getParams() {
      return this.params;
   }
}
