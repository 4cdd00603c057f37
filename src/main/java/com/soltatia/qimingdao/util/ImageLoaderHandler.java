/*
 * Draws bitmaps from LoadImageTask into their views on the thread that built the ImageLoader,
 * where this Handler was created. msg.obj must be a Pair of the view and its bitmap.
 */
package com.soltatia.qimingdao.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.widget.ImageView;

class ImageLoaderHandler extends Handler {

	final ImageLoader loader;

	ImageLoaderHandler(ImageLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		Pair<ImageView, Bitmap> target = (Pair<ImageView, Bitmap>) msg.obj;
		target.first.setImageBitmap(target.second);
	}

}
