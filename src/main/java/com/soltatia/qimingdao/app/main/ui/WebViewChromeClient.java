/*
 * Passes page load progress and page titles from the WebView back to WebViewActivity.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity)
    {
        super();
    	activity = webViewActivity;
    }

    public void onProgressChanged(WebView webView, int i)
    {
        // Progress runs from 0 to 100: below 100 the bar is shown with that value, and at 100 it
        // is hidden.
        if (i < 100)
        {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(i);
        }
        else
        {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    public void onReceivedTitle(WebView webView, String s)
    {
        // From here on the title bar's subtitle follows each loaded page's own title.
        activity.pageTitle = s;
        activity.pageHelper.subTitle = activity.pageTitle;
        activity.pageHelper.refresh();
    }
}
