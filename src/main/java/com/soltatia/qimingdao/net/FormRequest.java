package com.soltatia.qimingdao.net;

import com.a.a.a.o;
import com.a.a.v;
import com.a.a.w;

import java.util.Map;

/**
 * <p>
 * <带参数的网络请求>
 * </p>
 */
class FormRequest extends o {
   final Map params;

   FormRequest(int method, String url, w listener, v errorListener, Map params) {
      super(method, url, listener, errorListener);
      this.params = params;
   }

   @Override
   protected Map n() {
      return this.params;
   }
}
