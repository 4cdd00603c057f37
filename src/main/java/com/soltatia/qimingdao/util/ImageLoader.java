package com.soltatia.qimingdao.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 负责加载图片，当发现内存中已经存储的则直接使用
 */
public class ImageLoader {

	/**
	 * 存储已经加载的图片对象的缓存
	 */
	HashMap cache = new HashMap();

	/**
	 * 主要是切换到主线程，显示图片
	 */
	Handler handler = new ImageLoaderHandler(this);

	/**
	 * The view of the latest display() call. Each load takes it when it starts, so its bitmap is
	 * drawn into the view that it was started for.
	 */
	ImageView imageView;

	public ImageLoader() {
		super();
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 *            图片的地址
	 * @param imageView
	 *            要显示图片的组件
	 * @param defaultResId
	 *            解码图片时传入的参数
	 * @param dimension
	 *            图片缩放的目标大小
	 */
	public void display(String url, ImageView imageView, int defaultResId, int dimension) {
		this.imageView = imageView;
		// A cache hit draws at once on the calling thread. If the soft reference was cleared, the
		// entry is dropped and the image is decoded again on a new thread.
		if (cache.containsKey(url)) {
			SoftReference reference = (SoftReference) cache.get(url);
			Bitmap bitmap = (Bitmap) reference.get();
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				return;
			}else{
				cache.remove(url);
			}
		}
		
		new Thread(new LoadImageTask(this, url, defaultResId, dimension)).start();
	}
	
}
