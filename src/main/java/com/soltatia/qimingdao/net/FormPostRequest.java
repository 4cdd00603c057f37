package com.soltatia.qimingdao.net;

import com.a.a.a.o;
import com.a.a.v;
import com.a.a.w;

import java.util.Map;

/**
 * @Description: <Post方式的网络请求>
 */
class FormPostRequest extends o {
   final Map params;

   FormPostRequest(int method, String url, w listener, v errorListener, Map params) {
      super(method, url, listener, errorListener);
      this.params = params;
   }

   @Override
   protected Map n() {
      return this.params;
   }
}
