/*
 * Shows a toast for the result of reopening the task. On success it sets the in-memory task's
 * status to 0, stamps the current time and broadcasts the change.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.task.broadcast.TaskBroadcastHelper;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**      
 * 调用回调
 */
class TaskReopenCallback extends DefaultResponseListener {
	final TaskDetailActivity activity;

	TaskReopenCallback(TaskDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 成功的回调处理
	 */
	@Override
	public void onSuccess() {
		Toast.makeText(context, R.string.ok, Toast.LENGTH_SHORT).show();
		activity.task.setIsOver(0);
		activity.task.setDoneTime(System.currentTimeMillis());
		// pendingCount is sent as it stands; this callback does not change it.
		TaskBroadcastHelper.sendStatusChanged(activity.activity, activity.task, activity.pendingCount);
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show();
	}
}
