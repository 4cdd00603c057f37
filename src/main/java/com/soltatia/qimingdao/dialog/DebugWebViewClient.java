/*
 * Logs every URL the WebView is asked to load and every page load error, and cancels any load that
 * hits an SSL certificate error.
 */
package com.soltatia.qimingdao.dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltatia.qimingdao.util.Logger;

class DebugWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.error("Webviewset", "url========>" + url);
		// Returning false lets the WebView load the URL itself instead of handing it elsewhere.
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Logger.error("ReceiveError", "url========>" + failingUrl
				+ "----errorCode====>" + errorCode);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the page load rather than proceeding past the certificate error.
		handler.cancel();
	}

}
