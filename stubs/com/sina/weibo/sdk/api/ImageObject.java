// Stand-in for the Sina Weibo share SDK's ImageObject: an image to share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

	/** setImageObject */
	public void a(Bitmap image) {
	}
}
