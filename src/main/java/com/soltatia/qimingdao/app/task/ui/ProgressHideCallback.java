/*
 * Handles a request error for the task detail screen by swapping the loading layout for the error
 * layout.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.net.BaseErrorListener;

/**
 * 隐藏进度条回调
 */
class ProgressHideCallback extends BaseErrorListener {
	final TaskDetailActivity activity;

	ProgressHideCallback(TaskDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 实现方法
	 */
	@Override
	public void handleError(com.android.volley.VolleyError error) {
		// Only while loading is still visible, so an error after the task has loaded leaves the
		// shown content in place.
		if (activity.loadingLayout.isShown()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
