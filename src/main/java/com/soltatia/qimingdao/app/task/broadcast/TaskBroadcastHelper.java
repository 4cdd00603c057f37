/*
 * Announces a task's status change by sending a broadcast Intent with a fixed action, carrying the
 * task under "INTENT_OBJECT" and the status under "INTENT_INT"; receivers must read both extras
 * back by those keys.
 */
package com.soltatia.qimingdao.app.task.broadcast;

import android.content.Intent;

import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.task.model.Task;

/**
 * 
 * 任务广播发送工具
 * 
 */
public class TaskBroadcastHelper {
	/**
	 * 发送任务完成状态改变的广播
	 * 
	 * @param activity
	 * @param task
	 * @param status
	 */
	public static void sendStatusChanged(BaseActivity activity, Task task, int status) {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_TASK_STATUS_CHANGED");
		intent.putExtra("INTENT_OBJECT", task);
		intent.putExtra("INTENT_INT", status);
		activity.sendBroadcast(intent);
	}

}
