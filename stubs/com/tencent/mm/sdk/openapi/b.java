// Stand-in for the WeChat SDK's IWXAPI, under its obfuscated name b.
package com.tencent.mm.sdk.openapi;

public interface b {

	/** registerApp */
	boolean a(String appId);

	/** isWXAppInstalled */
	boolean a();

	/** getWXAppSupportAPI */
	int b();

	/** sendReq */
	boolean a(d req);
}
