/*
 * On a request error for the punch screen, swaps the loading overlay for the error overlay. It
 * does so only while loading is still shown, so an error that arrives after loading has been
 * hidden changes nothing.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class PunchToggleCallback extends BaseErrorListener {
	final PunchActivity activity;

	PunchToggleCallback(PunchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleError(VolleyError volleyError) {
		if (activity.loadingLayout.isShown()) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
