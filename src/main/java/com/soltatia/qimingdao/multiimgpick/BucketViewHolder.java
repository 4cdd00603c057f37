/*
 * Holds a bucket row's title and thumbnail views so recycled rows skip lookups.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
    TextView title;
    ImageView thumbnail;

    BucketViewHolder() {
    }
}
