package com.soltatia.qimingdao.app.F7;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltatia.qimingdao.util.Logger;

final class RegWebViewClient extends WebViewClient {

	RegWebViewClient(RegActivity paramRegActivity) {
		activity = paramRegActivity;
	}

	@Override
	public void onReceivedError(WebView paramWebView, int paramInt,
			String paramString1, String paramString2) {
		Logger.error("ReceiveError", "url========>" + paramString1
				+ "----errorCode====>" + paramInt);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		Logger.error("Webviewset", "url========>" + paramString);
		paramWebView.loadUrl(paramString);
		return true;
	}

	final RegActivity activity;
}
