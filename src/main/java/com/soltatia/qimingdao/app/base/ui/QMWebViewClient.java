/*
 * Routes navigation for pages shown by a QMBaseWebViewActivity and writes that activity's state
 * directly. Each link the page follows is loaded back into the same WebView, and back handling is
 * turned on again. A failed load turns back handling off, resets the activity's helper to show a
 * "page not found" title, and replaces the page with a bundled error page.
 */
package com.soltatia.qimingdao.app.base.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltatia.qimingdao.util.Logger;

final class QMWebViewClient extends WebViewClient {

    final QMBaseWebViewActivity activity;

    QMWebViewClient(QMBaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.error("Webviewset", "url========>" + url);
        // Clearing the flag undoes the true set in onReceivedError, so a successful navigation
        // after an error lets back work again.
        activity.backDisabled = false;
        view.loadUrl(url);
        // Returning true tells WebView the app has handled the URL itself, so no outside browser
        // is started.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate cannot be verified
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.error("ReceiveError", "url========>" + failingUrl + "----errorCode====>" + errorCode);
        activity.backDisabled = true;
        // Order matters: reset clears the helper before the title is set, refresh applies the new
        // title, and show makes it visible.
        activity.helper.reset();
        activity.helper.title = "页面找不到了";
        activity.helper.refresh();
        activity.helper.show();
        // Loading from code does not pass through shouldOverrideUrlLoading, so showing the error
        // page leaves backDisabled true.
        view.loadUrl("file:///android_asset/error_page.html");
    }

}
