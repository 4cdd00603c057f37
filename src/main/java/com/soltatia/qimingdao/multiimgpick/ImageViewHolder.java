/*
 * Holds a grid cell's thumbnail and check-mark views, stored as the cell's tag.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.widget.ImageView;

public class ImageViewHolder {
    ImageView thumbnail;
    ImageView checkMark;
}
