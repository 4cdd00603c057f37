/*
 * Runs on the UI thread after a background decode. It sets the bitmap on the task's view only if
 * that view is still bound to the task's path. A null bitmap, such as from an out-of-memory
 * decode, shows the placeholder instead.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.graphics.Bitmap;

class DisplayBitmapTask implements Runnable {
    Bitmap bitmap;
    final ImageLoader imageLoader;
    LoadTask loadTask;

    DisplayBitmapTask(ImageLoader imageLoader, Bitmap bitmap, LoadTask loadTask) {
        this.imageLoader = imageLoader;
        this.bitmap = bitmap;
        this.loadTask = loadTask;
    }

    public void run() {
        if (!this.imageLoader.isViewReused(this.loadTask)) {
            if (this.bitmap != null) {
                this.loadTask.imageView.setImageBitmap(this.bitmap);
            } else {
                this.loadTask.imageView.setImageResource(2130837884);
            }
        }
    }
}
