package com.soltatia.qimingdao.net;

/**
 * <p>
 * <默认的的错误监听>
 * </p>
 */
class FallbackErrorListener extends BaseErrorListener {
   FallbackErrorListener() {
   }
}
