/*
 * Caches the five child views of a feed row, looked up once by WeiboContentHelper.bind and kept as
 * the row's tag.
 */
package com.soltatia.qimingdao.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

class WeiboViewHolder {
    TextView titleView;
    LinearLayout imageContainer;
    LinearLayout footerLayout;
    TextView subtitleView;
    LinearLayout attachContainer;
}
