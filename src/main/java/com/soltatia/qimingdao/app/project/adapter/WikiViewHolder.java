/*
 * Holds one wiki row's text and avatar views; WikiItemAdapter keeps it in the row's tag to avoid
 * repeated view lookups.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WikiViewHolder {

    final WikiItemAdapter adapter;

    TextView titleView;
    TextView summaryView;
    TextView authorView;
    TextView dateView;
    TextView countView;

    ImageView imageView;

    WikiViewHolder(WikiItemAdapter adapter) {
        this.adapter = adapter;
    }

}
