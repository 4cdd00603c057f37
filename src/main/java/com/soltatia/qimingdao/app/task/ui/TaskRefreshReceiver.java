/*
 * When a broadcast carries a record id under INTENT_INT, calls adjustCount(1) and sets the comment
 * list refreshing.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 任务刷新 广播接受者
 */
class TaskRefreshReceiver extends BroadcastReceiver {
	final TaskDetailActivity activity;

	TaskRefreshReceiver(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int recordId = intent.getIntExtra("INTENT_INT", -1);
		// -1 is the default for a missing extra, so nothing happens then.
		if (recordId != -1) {
			activity.adjustCount(1);
			activity.listView.setRefreshing();
		}
	}
}
