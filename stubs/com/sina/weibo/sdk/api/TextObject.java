// Stand-in for the Sina Weibo share SDK's TextObject: a text to share.
package com.sina.weibo.sdk.api;

public class TextObject {

	/** text */
	public String g;
}
