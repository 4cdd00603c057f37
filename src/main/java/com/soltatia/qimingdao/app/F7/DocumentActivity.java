/*
 * Opens the document page in the inherited web view, either as one linked document or as the
 * general document workspace, depending on the intent's "type" extra.
 */
package com.soltatia.qimingdao.app.F7;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.login.NetworkUtil;

/**
 * @Description: 文档
 */
public class DocumentActivity extends QMBaseWebViewActivity {

    @Override
    protected void initListeners() {
        // A missing "type" extra yields 3, which falls to the default branch; only 4 selects the
        // single-document page.
        int type = getIntent().getIntExtra("type", 3);
        String param = getIntent().getStringExtra("source_params");
        switch (type) {
            case 4:
                int id = getIntent().getIntExtra("source_id", 0);
                // The "source_params" extra fills the argument that TaskActivity fills with the
                // literal "task_id". A missing "source_id" becomes 0.
                String url = ApiUrls.buildPageUrl("wiki/Mobile/index", param, id);
                // This branch always loads the redirect URL, with no intranet check.
                webView.loadUrl(ApiUrls.buildRedirectUrl(url));
                break;
            default:
                String url2 = ApiUrls.buildWorkspaceUrl("wiki/Mobile/index", false);
                if (NetworkUtil.isIntranet(activity)) {
                    webView.loadUrl(ApiUrls.buildRedirectUrl(url2));
                } else {
                    webView.loadUrl(url2);
                }
        }
    }
}
