// Stand-in for the Sina Weibo share SDK's SendMessageToWeiboRequest, under its obfuscated name g.
package com.sina.weibo.sdk.api.a;

public class g {

	/** transaction */
	public String a;

	/** message */
	public com.sina.weibo.sdk.api.h b;
}
