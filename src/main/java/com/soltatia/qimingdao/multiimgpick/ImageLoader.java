/*
 * Loads thumbnails off the UI thread. displayImage records which path each view wants, serves a
 * cached bitmap if there is one, and otherwise shows a placeholder and queues a decode on a cached
 * thread pool. LoadRunnable and DisplayBitmapTask check isViewReused before and after decoding, so
 * a recycled view never gets a stale image. decodeSampledBitmap shrinks large files by a sample
 * size chosen from their width.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.soltatia.qimingdao.util.Logger;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Weak keys let discarded views drop out. Synchronized because worker threads read it while
     * the UI thread writes.
     */
    private Map imageCache = Collections.synchronizedMap(new WeakHashMap());
    private ExecutorService executor = Executors.newCachedThreadPool();
    final int placeholderRes = 2130837884;

    public ImageLoader(Context context) {
    }

    private void submitLoad(String path, ImageView imageView) {
        this.executor.submit(new LoadRunnable(this, new LoadTask(this, path, imageView)));
    }

    Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a width of 1000 gives a sample size of 4, about 250 px wide. Widths of 2400 and
        // up use floor(width/300), so 3000 gives 10.
        if (options.outWidth < 300) {
            options.inSampleSize = 1;
        } else if (options.outWidth < 600) {
            options.inSampleSize = 2;
        } else if (options.outWidth < 1200) {
            options.inSampleSize = 4;
        } else if (options.outWidth < 2400) {
            options.inSampleSize = 8;
        } else {
            options.inSampleSize = (int) Math.floor((double) (((float) options
                    .outWidth) / 300.0f));
        }
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger.info("imageloader", "OOM when loading file " + path);
            // A null result is still cached by LoadRunnable and shown as the placeholder.
            return null;
        }
    }

    public void displayImage(String path, ImageView imageView) {
        // Recorded before anything else, so a load already queued for this view with a different
        // path sees the mismatch and is dropped.
        this.imageCache.put(imageView, path);
        Bitmap bitmap = this.memoryCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        submitLoad(path, imageView);
        // Set right after queuing. The decoded bitmap arrives by a later UI-thread post, so it
        // replaces the placeholder.
        imageView.setImageResource(placeholderRes);
    }

    /**
     * True when the view has since been given a different path, or has no entry at all.
     */
    boolean isViewReused(LoadTask loadTask) {
        String path = (String) this.imageCache.get(loadTask.imageView);
        return path == null || !path.equals(loadTask.path);
    }
}
