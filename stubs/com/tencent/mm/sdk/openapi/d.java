// Stand-in for the WeChat SDK's SendMessageToWX.Req, under its obfuscated name d.
package com.tencent.mm.sdk.openapi;

public class d {

	/** transaction */
	public String a;

	/** message */
	public WXMediaMessage b;

	/** scene: 0 a chat, 1 the timeline (Moments) */
	public int c;
}
