/*
 * Closes the task detail screen whenever a broadcast reaches this receiver, without reading the
 * intent.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 完成广播接受者
 */
class TaskFinishReceiver extends BroadcastReceiver {
	final TaskDetailActivity activity;

	TaskFinishReceiver(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.activity.finish();
	}
}
