/*
 * Pairs a requested path with its target ImageView so that reuse can be detected.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.widget.ImageView;

class LoadTask {
    String path;
    final ImageLoader imageLoader;
    ImageView imageView;

    LoadTask(ImageLoader ib, String path, ImageView imageView) {
        this.imageLoader = ib;
        this.path = path;
        this.imageView = imageView;
    }
}
