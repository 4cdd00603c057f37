/*
 * Shows a toast for the result of finishing the task in TaskDetailActivity. On success it updates
 * the in-memory task's status and done time, then broadcasts the change with the activity's
 * pendingCount.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.task.broadcast.TaskBroadcastHelper;
import com.soltatia.qimingdao.net.DefaultResponseListener;
import com.soltatia.qimingdao.util.SessionStore;

/**
 * 回调
 */
class TaskFinishCallback extends DefaultResponseListener {
	/**
	 * activity
	 */
	final TaskDetailActivity activity;

	/**
	 * 构造函数
	 * @param activity
	 */
	TaskFinishCallback(TaskDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 单任务完成的回调处理
	 */
	@Override
	public void onSuccess() {
		Toast.makeText(context, R.string.ok, Toast.LENGTH_SHORT).show();
		// Status 1 is stored when the task's creator (getFromUid) is another user, and 2 when the
		// current user created it.
		if(!SessionStore.isCurrentUser(activity.task.getFromUid(), activity.activity))
			activity.task.setIsOver(1);
		else 
			activity.task.setIsOver(2);
		// The done time is the device clock in milliseconds at the moment the response is handled.
		activity.task.setDoneTime(System.currentTimeMillis());
		TaskBroadcastHelper.sendStatusChanged(activity.activity, activity.task, activity.pendingCount);
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show();

	}
}
