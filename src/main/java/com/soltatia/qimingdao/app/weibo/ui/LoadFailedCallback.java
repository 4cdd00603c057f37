/*
 * On a failed request, swaps the loading view for the error view, but only while the loading view
 * is showing, so a failure after content appeared leaves the screen as it is.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class LoadFailedCallback extends BaseErrorListener {
	final WeiboDetailActivity activity;

	LoadFailedCallback(WeiboDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleError(VolleyError error) {
		if (activity.loadingLayout.isShown()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
