package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class MoreFailedCallback extends BaseErrorListener {

	MoreFailedCallback(BaseListAdapter baseListAdapter, Context context) {
		super(context);
		this.owner = baseListAdapter;
	}

	@Override
	public void handleError(VolleyError error) {
		if (owner.loadingView != null)
			owner.loadingView.onRefreshComplete();
	}

	final BaseListAdapter owner;
}
