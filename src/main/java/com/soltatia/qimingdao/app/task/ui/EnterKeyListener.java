/*
 * Submits the task detail comment when Enter is released and consumes that event; any other key or
 * action is passed on.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 回车键监听
 */
class EnterKeyListener implements View.OnKeyListener {
	final TaskDetailActivity activity;

	EnterKeyListener(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the release triggers, so a single press submits once, not twice.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if(keyCode == KeyEvent.KEYCODE_ENTER) {
				activity.submitComment();
				return true;
			}
		}
		return false;
	}
}
