/*
 * Shows a toast for the result of resuming the task. On success it sets the task's status to 0,
 * records the current time as its done time and broadcasts the status change.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.task.broadcast.TaskBroadcastHelper;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * 恢复回调
 */
class TaskResumeCallback extends DefaultResponseListener {
	final TaskDetailActivity activity;

	TaskResumeCallback(TaskDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 成功的回调处理
	 */
	@Override
	public void onSuccess() {
		Toast.makeText(context, R.string.ok, Toast.LENGTH_SHORT).show();
		// Status 0 is the same value TaskReopenCallback sets, so both paths leave the task in one
		// state.
		activity.task.setIsOver(0);
		activity.task.setDoneTime(System.currentTimeMillis());
		TaskBroadcastHelper.sendStatusChanged(activity.activity, activity.task, activity.pendingCount);
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show();
	}
}
