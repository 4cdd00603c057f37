/*
 * Album entry: an ImageItem with its bucket id and a count of extra rows, which starts at 0.
 */
package com.soltatia.qimingdao.multiimgpick;

public class ImageBucket extends ImageItem {
    int count;
    final int bucketId;

    public ImageBucket(String name, String path, int bucketId) {
        super(name, path);
        this.bucketId = bucketId;
    }
}
