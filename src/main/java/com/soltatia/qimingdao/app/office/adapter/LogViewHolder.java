/*
 * Holds the views of one OfficeLogAdapter row. The holder is stored as the row's tag, so a
 * recycled row reuses its title, text, date, avatar and reply-button views without looking them up
 * again.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class LogViewHolder {
    final OfficeLogAdapter adapter;

    TextView titleView;
    TextView subtitleView;
    TextView dateView;

    ImageView actionView;
    RoundedImageView avatarView;

    LogViewHolder(OfficeLogAdapter adapter) {
        this.adapter = adapter;
    }
}
