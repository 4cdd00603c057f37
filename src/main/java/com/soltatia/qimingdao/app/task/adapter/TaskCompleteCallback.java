/*
 * After a successful status-toggle request from a checkbox tap, this computes the task's new
 * isOver locally, stamps the done time and broadcasts the change.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.app.task.broadcast.TaskBroadcastHelper;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.net.DefaultResponseListener;
import com.soltatia.qimingdao.util.SessionStore;

class TaskCompleteCallback extends DefaultResponseListener {
	final TaskListAdapter adapter;
	private final View itemView;
	private final Task task;
	/**
	 * TaskListAdapter.onClick passes the task's isOver value from before the tap here, and that
	 * value is what gets broadcast.
	 */
	private final int position;

	TaskCompleteCallback(TaskListAdapter adapter, Context context, View itemView, Task task, int position) {
		super(context);
		this.adapter = adapter;
		this.itemView = itemView;
		this.task = task;
		this.position = position;
	}

	@Override
	public void onSuccess() {
		// A selected checkbox means the task was shown as done, so the toggle reopens it (0).
		// Otherwise the task becomes 1 when another user created it and 2 when the current user
		// did.
		if (itemView.isSelected()) {
			task.setIsOver(0);
		} else {
			if (!SessionStore.isCurrentUser(task.getFromUid(), adapter.activity)) {
				task.setIsOver(1);
			} else {
				task.setIsOver(2);
			}
		}
		// The time is in milliseconds; TaskListAdapter divides doneTime by 1000 when it builds the
		// pull-up URL.
		task.setDoneTime(System.currentTimeMillis());
		TaskBroadcastHelper.sendStatusChanged(adapter.activity, task, position);
	}

	@Override
	public void onFailure() {
	}
}
