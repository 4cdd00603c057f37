package com.soltatia.qimingdao.app.F7;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {

	ProgressWebChromeClient(RegActivity paramRegActivity) {
		this.activity = paramRegActivity;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		if (paramInt >= 90)
			this.activity.progressBar.setVisibility(8);
		else
			this.activity.progressBar.setVisibility(0);
	}

	final RegActivity activity;
}
