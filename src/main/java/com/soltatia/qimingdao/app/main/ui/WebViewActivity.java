/*
 * Shows a web page in a WebView with a title bar and a progress bar. The URL, title and layout
 * mode come from intent extras. Pages open inside the view with JavaScript on, and
 * WebViewChromeClient keeps the title bar in step with the page title. Back steps through the
 * WebView history before leaving the screen.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.dialog.TitleBar;

public class WebViewActivity extends Activity {
  ProgressBar progressBar;
  String pageTitle;
  TitleBar pageHelper;
  private String url;
  private WebView webView;
  private boolean singleColumn;
  
  protected void readIntentExtras() {
    Intent intent = getIntent();
    url = intent.getStringExtra("AC_STARTNEED_URL");
    pageTitle = intent.getStringExtra("AC_STARTNEED_TITLE");
    singleColumn = intent.getBooleanExtra("AC_STARTNEED_ISSINGLECOLUMN_BOOL", false);
  }
  
  protected void initPageState() {
    // onCreate calls this before readIntentExtras, so pageTitle is still null and the subtitle
    // starts empty until the loaded page reports its title.
    pageHelper.subTitle = pageTitle == null ? "" : pageTitle;
    pageHelper.actionIcon = 0;
  }
  
  protected void findViews() {
    webView = (WebView) findViewById(R.id.idworkspage_webView);
    progressBar = (ProgressBar) findViewById(R.id.idworkspage_progressBar);
  }
  
  protected void setupWebView() {
    WebViewChromeClient webViewClient = new WebViewChromeClient(this);
    webView.setWebChromeClient(webViewClient);
    webView.setBackgroundColor(0);
    // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to an
    // outside browser.
    webView.setWebViewClient(new WebViewClient());
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Single-column mode fits content to the screen width. Otherwise the page gets a wide
    // viewport, the smallest initial scale and zoom controls, so a desktop-width page first
    // appears fully zoomed out.
    if (singleColumn) {
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    } else {
      webSettings.setBuiltInZoomControls(true);
      webSettings.setUseWideViewPort(true);// 任意比例缩放
      webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
      webView.setInitialScale(1);
    }
    Logger.error("QM_WebViewActivity", "url======>" + url);
    webView.loadUrl(url);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_workspace);
    findViews();
    
    pageHelper = new TitleBar(this);
    initPageState();
    pageHelper.refresh();
    
    // The extras are read here, just before setupWebView uses url and singleColumn.
    readIntentExtras();
    setupWebView();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 按返回键且WebView能够后退时，由WebView执行后退
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      // 返回键退回
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
