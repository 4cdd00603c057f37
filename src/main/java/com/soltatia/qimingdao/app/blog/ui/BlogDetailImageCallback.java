/*
 * Reacts to a failed network request on the detail screen by swapping the loading view for the
 * error view.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class BlogDetailImageCallback extends BaseErrorListener {
	final BlogDetailModelActivity activity;

	BlogDetailImageCallback(final BlogDetailModelActivity activity,
			final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleError(final VolleyError error) {
		// Acts only while loading is still shown, so an error after content has appeared leaves
		// the screen as it is.
		if (activity.loadingLayout.isShown()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
