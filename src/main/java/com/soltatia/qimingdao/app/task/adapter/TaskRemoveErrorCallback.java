/*
 * Error listener for the task delete request from TaskActionClickListener; it adds nothing to
 * BaseErrorListener's own handling.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class TaskRemoveErrorCallback extends BaseErrorListener {
	final TaskActionClickListener clickListener;

	TaskRemoveErrorCallback(TaskActionClickListener listener, Context context) {
		super(context);
		this.clickListener = listener;
	}
}
