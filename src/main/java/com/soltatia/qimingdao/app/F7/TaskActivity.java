/*
 * Opens the task page in the inherited web view as one task, the workspace variant built with
 * true, or the default workspace view. The choice depends on the intent's "type" extra.
 */
package com.soltatia.qimingdao.app.F7;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.login.NetworkUtil;

/**
 * @Description: 任务
 */
public class TaskActivity extends QMBaseWebViewActivity {

    @Override
    protected void initListeners() {
        // A missing "type" yields 3 and falls to default. Type 4 opens one task by "task_id" (a
        // missing id becomes 0) and always uses the redirect URL. Type 5 differs from the default
        // only by passing true to buildWorkspaceUrl.
        int type = getIntent().getIntExtra("type", 3);
        switch (type) {
            case 4:
                int id = getIntent().getIntExtra("task_id", 0);
                String url = ApiUrls.buildPageUrl("task/Mobile/index", "task_id", id);
                webView.loadUrl(ApiUrls.buildRedirectUrl(url));
                break;
            case 5:
                String url2 = ApiUrls.buildWorkspaceUrl("task/Mobile/index", true);
                if (NetworkUtil.isIntranet(activity)) {
                    webView.loadUrl(ApiUrls.buildRedirectUrl(url2));
                } else {
                    webView.loadUrl(url2);
                }
                break;
            default:
                String url3 = ApiUrls.buildWorkspaceUrl("task/Mobile/index", false);
                if (NetworkUtil.isIntranet(activity)) {
                    webView.loadUrl(ApiUrls.buildRedirectUrl(url3));
                } else {
                    webView.loadUrl(url3);
                }
        }
    }
}
