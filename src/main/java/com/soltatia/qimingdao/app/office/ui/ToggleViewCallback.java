/*
 * On a request error for the bill detail screen, swaps the loading overlay for the error overlay.
 * It does so only while loading is still shown, so an error that arrives after loading has been
 * hidden changes nothing.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class ToggleViewCallback extends BaseErrorListener {
	final BaseOfficeDetailActivity owner;

	ToggleViewCallback(BaseOfficeDetailActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void handleError(VolleyError volleyError) {
		if (owner.loadingLayout.isShown()) {
			owner.loadingLayout.setVisibility(View.GONE);
			owner.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
