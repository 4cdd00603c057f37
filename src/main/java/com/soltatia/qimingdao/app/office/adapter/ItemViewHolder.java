/*
 * Holds the views of one OfficeBaseAdapter row. The holder is filled when the row is inflated and
 * stored as the row's tag, so recycled rows skip the lookups.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final OfficeBaseAdapter adapter;

    TextView titleView;
    TextView subtitleView;

    TextView dateView;
    TextView statusView;

    ImageView thumbView;
    TextView actionView;

    ItemViewHolder(OfficeBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
