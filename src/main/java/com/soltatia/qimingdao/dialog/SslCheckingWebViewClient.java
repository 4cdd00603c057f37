/*
 * WebView client that cancels any page load hitting an SSL certificate error instead of
 * proceeding.
 */
package com.soltatia.qimingdao.dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslCheckingWebViewClient extends WebViewClient {
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

}
