/*
 * Chrome client for QMBaseWebViewActivity that toggles its progress bar and opens an image picker
 * for file inputs.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class QMWebChromeClient extends WebChromeClient {

	final QMBaseWebViewActivity activity;
	 final static int REQUEST_FILE = 1;

	QMWebChromeClient(QMBaseWebViewActivity context) {
		this.activity = context;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The bar is hidden from 80 percent on; for example, 79 shows the bar and 80 hides it.
		if (progress >= 80)
			this.activity.progressBar.setVisibility(View.GONE);
		else
			this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void openFileChooser(ValueCallback fileCallback, String acceptType, String capture) {
		this.activity.fileCallback = fileCallback;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// REQUEST_FILE is 1, one of the codes onActivityResult answers; acceptType and capture are
		// not used.
		this.activity.startActivityForResult(Intent.createChooser(i, ""), REQUEST_FILE);
	}

}
