/*
 * Holds the six views of one task row, so TaskListAdapter.getView looks them up only when it
 * inflates a new row.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaskViewHolder {
	final TaskListAdapter adapter;
	TextView titleView;
	ImageView checkBox;
	TextView contentView;
	TextView timeView;
	TextView finisherView;
	RelativeLayout backgroundView;

	TaskViewHolder(TaskListAdapter adapter) {
		this.adapter = adapter;
	}
}
