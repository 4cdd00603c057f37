// Stand-in for the Sina Weibo share SDK's SendMultiMessageToWeiboRequest, under its obfuscated
// name h.
package com.sina.weibo.sdk.api.a;

public class h {

	/** transaction */
	public String a;

	/** message */
	public com.sina.weibo.sdk.api.i b;
}
