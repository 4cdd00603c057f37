/*
 * On a request error, swaps the loading layout for the error layout. It does this only while the
 * loading layout is on screen, so an error after content is showing leaves the view as it is.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

// 加载出错时隐藏加载布局并显示错误布局
class FileDetailProgressCallback extends BaseErrorListener {
	FileDetailProgressCallback(FileDetailActivity a, Context ct) {
		super(ct);
		activity = a;
	}

	@Override
	public void handleError(VolleyError error) {
		if (activity.loadingLayout.isShown()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}

	final FileDetailActivity activity;
}
