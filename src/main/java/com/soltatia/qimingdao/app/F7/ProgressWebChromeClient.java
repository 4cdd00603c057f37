package com.soltatia.qimingdao.app.F7;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {

	ProgressWebChromeClient(RegActivity paramRegActivity) {
		this.activity = paramRegActivity;
	}

	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		if (paramInt >= 90)
			this.activity.progressBar.setVisibility(View.GONE);
		else
			this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	final RegActivity activity;
}
