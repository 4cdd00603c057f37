/*
 * Worker step: it skips views already reused, decodes the file, and caches the result even when it
 * is null. After a second reuse check, it posts a DisplayBitmapTask to the UI thread of the view's
 * Activity.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.app.Activity;
import android.graphics.Bitmap;

class LoadRunnable implements Runnable {
    LoadTask loadTask;
    final ImageLoader imageLoader;

    LoadRunnable(ImageLoader ib, LoadTask lt) {
        this.imageLoader = ib;
        this.loadTask = lt;
    }

    public void run() {
        if (!this.imageLoader.isViewReused(this.loadTask)) {
            Bitmap bmp = this.imageLoader.decodeSampledBitmap(this.loadTask.path);
            this.imageLoader.memoryCache.put(this.loadTask.path, bmp);
            if (!this.imageLoader.isViewReused(this.loadTask)) {
                ((Activity) this.loadTask.imageView.getContext()).runOnUiThread(new
                        DisplayBitmapTask(this.imageLoader, bmp, this.loadTask));
            }
        }
    }
}
