/*
 * Ties the web view's load progress to the detail screen's progress bar, hiding the bar from 80
 * percent onward.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BlogDetailChromeClient extends WebChromeClient {
	final BlogDetailModelActivity activity;

	BlogDetailChromeClient(final BlogDetailModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		super.onProgressChanged(view, progress);
		// Below 80, for example 30 at the start of a new load, the bar is shown again.
		if (progress >= 80) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
