/*
 * Web page host built on BaseActivity. It sets up a WebView with JavaScript, a JavaScript bridge
 * and DOM storage, hides the title bar, routes back presses to the page and returns files picked
 * for upload. QMWebChromeClient stores the page's file callback in fileCallback and starts the
 * picker, and onActivityResult answers that callback.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.dialog.WebViewHelper;

@SuppressLint("ShowToast")
public class QMBaseWebViewActivity extends BaseActivity {

	public WebView webView;
	public StringBuilder textBuilder;
	ProgressBar progressBar;

	public LocationClient locationClient;
	public double latitude = 0.0D;
	public double longitude = 0.0D;

	public boolean locationEnabled = true;

	ValueCallback fileCallback;

	boolean backDisabled = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		this.webView = ((WebView) findViewById(R.id.act_web_view));
		this.progressBar = ((ProgressBar) findViewById(R.id.act_progressbar));
		this.webView.setBackgroundColor(0);
		// Page scripts reach WebJsInterface under the global name Android.
		this.webView.addJavascriptInterface(new WebJsInterface(this), "Android");
		WebSettings websettings = this.webView.getSettings();
		websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		websettings.setLoadsImagesAutomatically(true);
		websettings.setDomStorageEnabled(true);
		websettings.setJavaScriptEnabled(true);
		// When offline, the WebView uses cache mode 1, LOAD_CACHE_ELSE_NETWORK, so cached pages
		// can still show; when online, it uses 2, LOAD_NO_CACHE.
		if (!NetworkUtil.isNetworkAvailable(this.activity)) {
			Toast.makeText(this.activity, "网络连接超时，请检查你的网络", Toast.LENGTH_SHORT).show();
			websettings.setCacheMode(1);
		} else {
			websettings.setCacheMode(2);
		}
		websettings.setDatabaseEnabled(true);

		WebViewHelper.setSslCheckingClient(this.webView);
		this.webView.setWebViewClient(new QMWebViewClient(this));
		this.webView.setWebChromeClient(new QMWebChromeClient(this));
		String currentCacheVersion = PrefsHelper.getCurrentF7CacheVersion(this.activity);
		String lastCacheVersion = PrefsHelper.getLastF7CacheVersion(this.activity);
		// The cache is wiped only when the stored version differs from the current one, and the
		// current one is then saved, so the wipe happens once per version change.
		if (!currentCacheVersion.equals(lastCacheVersion)) {
			this.webView.clearCache(true);
			PrefsHelper.setLastF7CacheVersion(this.activity, currentCacheVersion);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		System.err.println("onactivityresult-----------");
		switch (requestCode) {
		case 1:
		case 2:
			if (this.fileCallback != null) {
				// A cancelled pick or a missing intent passes null, which still answers the page.
				// The callback is then dropped, so it is answered only once.
				Uri result = (intent == null) || (resultCode != RESULT_OK) ? null : intent.getData();
				this.fileCallback.onReceiveValue(result);
				this.fileCallback = null;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Done in initData because BaseActivity creates helper only after initViews.
		this.helper.hide();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
	}

	final void startLocation() {
		this.locationClient.d();
		this.locationEnabled = true;
	}

	final void pauseLocation() {
		this.locationClient.d();
		this.locationEnabled = false;
	}

	public static String sharedUrl;

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. Unless backDisabled is set, the press is consumed and the
		// page's androidBackClick function decides what back does.
		if ((keyCode == 4) && (!this.backDisabled)) {
			this.webView.loadUrl("javascript:androidBackClick()");

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean isFlingEnabled() {
		return super.isFlingEnabled();
	}
}
