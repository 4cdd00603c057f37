/*
 * Shows the announcement page in the inherited web view, loading the workspace address through
 * buildRedirectUrl only when the device is on the intranet.
 */
package com.soltatia.qimingdao.app.F7;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.login.NetworkUtil;

/**
 * @Description: 公告
 */
public class AnnouncementActivity extends QMBaseWebViewActivity {

    @Override
    protected void initListeners() {
        String url = ApiUrls.buildWorkspaceUrl("core/Announcement/mobile", false);
        if (NetworkUtil.isIntranet(activity)) {
            webView.loadUrl(ApiUrls.buildRedirectUrl(url));
        } else {
            webView.loadUrl(url);
        }
    }
}
