/*
 * Shows the activity's progress bar while a page loads and hides it once progress reaches 80.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <b>类描述：</b>详情web页面的ChromeClient回调 <br>
 */
class MeetingDetailChromeClient extends WebChromeClient {

    final MeetingDetailActivity activity;

    MeetingDetailChromeClient(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 80 or above the bar hides: 79 keeps it visible, while 80 and 100 hide it. Every later
        // update below 80 shows it again.
        if (newProgress >= 80) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
