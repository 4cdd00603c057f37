// Stand-in for the Sina Weibo share SDK's WeiboMessage (one media object), under its obfuscated
// name h.
package com.sina.weibo.sdk.api;

public class h {

	/** mediaObject */
	public TextObject a;
}
