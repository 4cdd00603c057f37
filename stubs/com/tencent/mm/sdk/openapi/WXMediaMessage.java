// Stand-in for the WeChat SDK's WXMediaMessage: the message a share sends, wrapping one media
// object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/** What a message carries: a web page, a text ... */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
	}
}
