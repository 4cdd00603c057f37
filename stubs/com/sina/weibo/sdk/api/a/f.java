// Stand-in for the Sina Weibo share SDK's IWeiboShareAPI, under its obfuscated name f.
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.a.b;

public interface f {

	/** checkEnvironment: throws when there is no usable Weibo client. */
	boolean a(boolean showDownloadDialog) throws b;

	/** registerApp */
	boolean d();

	/** isWeiboAppSupportAPI */
	boolean b();

	/** getWeiboAppSupportAPI */
	int c();

	/** isWeiboAppInstalled */
	boolean a();

	/** sendRequest, one media object */
	boolean a(g request);

	/** sendRequest, text and image */
	boolean a(h request);
}
