/*
 * Image entry with a display name, a file path and a selection flag kept in sync by ImageAdapter
 * and ImageClickListener.
 */
package com.soltatia.qimingdao.multiimgpick;

public class ImageItem {
    boolean selected;
    final String name;
    final String path;

    public ImageItem(String name, String imgPath) {
        this.name = name;
        this.path = imgPath;
    }

    public String getPath() {
        return path;
    }
}
