/*
 * Caches one client row's views: the group title, avatar and name, plus the event area layout with
 * its check box and status text.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class ClientViewHolder {
    LinearLayout layout;
    TextView titleView;
    RoundedImageView avatarView;
    TextView nameView;
    CheckBox checkBox;
    TextView statusView;
}
