/*
 * Holds the views of one inflated project row; ProjectListAdapter stores it as the row's tag, so
 * recycled rows skip the findViewById lookups.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.customview.DonutProgress;

class ProjectViewHolder {

    final ProjectListAdapter adapter;

    TextView titleView;
    TextView statsView;
    TextView nameView;
    TextView flagView;

    FrameLayout frameView;
    ImageView imageView;

    DonutProgress progressView;

    RelativeLayout layoutView;

    ProjectViewHolder(ProjectListAdapter adapter) {
        this.adapter = adapter;
    }

}
