/*
 * Hands every link clicked in the WebView to IntentHelper.openWebView, and returns true so this
 * WebView does not navigate.
 */
package com.soltatia.qimingdao.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltatia.qimingdao.util.IntentHelper;

class UrlOpenWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		IntentHelper.openWebView(url, view.getContext());
		return true;
	}
}
