package com.soltatia.qimingdao.app.F7;

import com.soltatia.qimingdao.app.base.api.ApiUrls;
import com.soltatia.qimingdao.app.base.ui.QMBaseWebViewActivity;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.login.NetworkUtil;

public class iOfficeActivity extends QMBaseWebViewActivity {

	protected void initListeners() {
		switch (getIntent().getIntExtra("type", 3)) {
		default:
			String ioffice_url = ApiUrls.buildWorkspaceUrl(
					"ioffice/Mobile/index", false);
			if (NetworkUtil.isIntranet(this.activity)) {
				this.webView.loadUrl(ApiUrls.buildRedirectUrl(ioffice_url));
			} else {
				this.webView.loadUrl(ioffice_url);
			}
			break;
		case 4:
			String converse_filter_url = ApiUrls.buildPageUrl(
					"ioffice/Mobile/index", "office_id",
					getIntent().getIntExtra("office_id", 0));
			if (NetworkUtil.isIntranet(this.activity)) {
				this.webView.loadUrl(ApiUrls.buildRedirectUrl(converse_filter_url));
			} else {
				this.webView.loadUrl(converse_filter_url);
			}
			break;
		case 5:
			String report_sign_ulr = ApiUrls.buildWorkspaceUrl(
					"ioffice/Mobile/index", true);
			Logger.error("current-----webUrl",
					ApiUrls.buildRedirectUrl(report_sign_ulr));
			if (NetworkUtil.isIntranet(this.activity)) {
				this.webView.loadUrl(ApiUrls.buildRedirectUrl(report_sign_ulr));
			} else {
				this.webView.loadUrl(report_sign_ulr);
			}
		}
	}
}
