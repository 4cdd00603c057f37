/*
 * When a broadcast carries a record id, calls adjustCount(0) and removes that comment from the
 * activity's adapter.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 移除列表项的广播接受者
 */
class TaskTopicReceiver extends BroadcastReceiver {
	final TaskDetailActivity activity;

	TaskTopicReceiver(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 means the INTENT_STR extra is missing or is not an int, and nothing happens.
		int recordId = intent.getIntExtra("INTENT_STR", -1);
		if (recordId != -1) {
			activity.adjustCount(0);
			activity.adapter.removeComment(recordId);
		}
	}
}
