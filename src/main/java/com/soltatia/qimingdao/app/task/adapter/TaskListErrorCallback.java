/*
 * Error listener for the task list load started by TaskListAdapter.loadTasks; it adds nothing to
 * BaseErrorListener.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

class TaskListErrorCallback extends BaseErrorListener {
	final TaskListAdapter adapter;

	TaskListErrorCallback(TaskListAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}
}
