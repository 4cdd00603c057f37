/*
 * Bridge for the editor page's JavaScript: getContent hands the edited text back as the activity
 * result and closes the screen, and setContent pushes the stored content into the page.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * js方法
 */
public class TaskEditJsBridge {

	TaskEditActivity activity;

	/**
	 * 构造函数
	 * @param activity
	 */
	TaskEditJsBridge(TaskEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取后台富文本内容 回调
	 *            js页面输入内容
	 */
	@JavascriptInterface
	public void getContent(String content) {
		activity.content = content;
		Intent i = new Intent();
		i.putExtra("content", activity.content);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}

	/**
	 * 设置后台富文本内容
	 */
	@JavascriptInterface
	public void setContent() {
		// Bridge methods run on a background thread, so the web view call is posted to the UI
		// thread.
		activity.runOnUiThread(new SetContentRunnable(this));
	}
}
