/*
 * Logs every URL the page navigates to and every load error under the detail screen's log tag.
 * Returning false from shouldOverrideUrlLoading keeps links opening inside the WebView.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltatia.qimingdao.util.Logger;

/**
 * <b>类描述：</b>详情页面内部web的Client类，在这个类中添加webView的处理逻辑 <br>
 */
class MeetingDetailWebViewClient extends WebViewClient {

    final MeetingDetailActivity activity;

    MeetingDetailWebViewClient(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.error("QM_MeetingDetailActivity", "url----->" + url);
        return false;
    }

    /**
     * The call to super keeps the default error handling, and the description is logged after it.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.error("QM_MeetingDetailActivity", description);
    }
}
