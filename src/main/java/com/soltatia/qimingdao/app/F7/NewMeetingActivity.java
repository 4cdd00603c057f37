/*
 * Shows the create-meeting page in the inherited web view, going through buildRedirectUrl only
 * when the device is on the intranet.
 */
package com.soltatia.qimingdao.app.F7;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.login.NetworkUtil;

public class NewMeetingActivity extends QMBaseWebViewActivity {

    @Override
    protected void initListeners() {
        String url = ApiUrls.buildWorkspaceUrl("meeting/Index/f7Create", false);
        if (NetworkUtil.isIntranet(activity)) {
            webView.loadUrl(ApiUrls.buildRedirectUrl(url));
        } else {
            webView.loadUrl(url);
        }
    }
}
