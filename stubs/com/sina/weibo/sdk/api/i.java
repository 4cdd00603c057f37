// Stand-in for the Sina Weibo share SDK's WeiboMultiMessage (a text and an image), under its
// obfuscated name i.
package com.sina.weibo.sdk.api;

public class i {

	/** textObject */
	public TextObject a;

	/** imageObject */
	public ImageObject b;
}
