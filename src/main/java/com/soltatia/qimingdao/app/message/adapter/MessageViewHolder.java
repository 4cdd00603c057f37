/*
 * Caches a message row's avatar, title, time and badge views, stored as its tag.
 */
package com.soltatia.qimingdao.app.message.adapter;

import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class MessageViewHolder {
    RoundedImageView avatar;
    TextView title;
    TextView time;
    TextView count;
}
