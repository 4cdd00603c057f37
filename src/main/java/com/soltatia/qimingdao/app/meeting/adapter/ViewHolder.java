/*
 * Caches one meeting row's views, so getView can fill a recycled row without looking them up
 * again; the adapter reference is stored but not read here.
 */
package com.soltatia.qimingdao.app.meeting.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.RoundedImageView;

class ViewHolder {

    final MeetingListAdapter adapter;
    ViewHolder(MeetingListAdapter meetingListAdapter) {
        this.adapter = meetingListAdapter;
    }

    TextView titleView, nameView, statusView, timeView, actionView;
    RoundedImageView avatarView;
    LinearLayout actionLayout;
}
