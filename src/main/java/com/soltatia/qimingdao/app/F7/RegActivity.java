/*
 * Shows the registration page in its own web view instead of the shared web-view base. It sets up
 * a JavaScript bridge, a progress chrome client and a custom page client before loading the
 * register address.
 */
package com.soltatia.qimingdao.app.F7;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.dialog.WebViewHelper;

/**
 * 注册
 */
public class RegActivity extends BaseActivity {
    public WebView webView;
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return 2130903094;
    }

    @Override
    protected void initViews() {
        this.webView = (WebView) this.findViewById(R.id.web_view);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        // Color 0 is fully transparent, so the layout behind the web view shows through.
        this.webView.setBackgroundColor(0);
        // Page scripts reach RegJsBridge under the name "Android". JavaScript itself is enabled a
        // few lines below, before any page is loaded in initListeners.
        this.webView.addJavascriptInterface(new RegJsBridge(this), "Android");
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        WebViewHelper.setSslCheckingClient(this.webView);
        // The activity itself is passed in, and the ProgressBar field it exposes is
        // package-visible.
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
        this.webView.setWebViewClient(new RegWebViewClient(this));
    }

    @Override
    protected void initListeners() {
        this.webView.loadUrl(ApiUrls.getRegisterUrl());
    }

    @Override
    protected void initData() {
        this.helper.title = "注册";
    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
    }
}
