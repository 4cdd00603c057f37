/*
 * Loads one image on a worker thread. It decodes the file at path, scales it to targetSize and
 * stores it in the loader's cache under path as a SoftReference. It then posts the view and bitmap
 * to the loader's handler for drawing.
 */
package com.soltatia.qimingdao.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Pair;
import android.widget.ImageView;

import com.soltatia.qimingdao.dialog.BitmapUtil;

import java.lang.ref.SoftReference;

class LoadImageTask implements Runnable {

	final ImageLoader loader;
	private final ImageView imageView;
	private final String path;
	private final int defaultResId;
	private final int targetSize;

	LoadImageTask(ImageLoader loader, String path, int defaultResId, int targetSize) {
		this.loader = loader;
		// The view is read when the task is created, so a later display() call for another view
		// does not change where this bitmap goes.
		this.imageView = loader.imageView;
		this.path = path;
		this.defaultResId = defaultResId;
		this.targetSize = targetSize;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtil.decodeSampledBitmap(path, defaultResId);
		if (bitmap != null) {
			bitmap = BitmapUtil.scaleBitmap(bitmap, targetSize);
			loader.cache.put(path, new SoftReference(bitmap));
			Message message = loader.handler.obtainMessage(0, Pair.create(imageView, bitmap));
			loader.handler.sendMessage(message);
		}
	}
}
