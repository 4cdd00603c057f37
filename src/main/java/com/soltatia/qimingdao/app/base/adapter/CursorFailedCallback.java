package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.net.BaseErrorListener;

class CursorFailedCallback extends BaseErrorListener {

	CursorFailedCallback(CursorListAdapter cursorListAdapter, Context context) {
		super(context);
		this.owner = cursorListAdapter;
	}

	@Override
	public void handleError(VolleyError error) {
		owner.loadingView.onRefreshComplete();
	}

	final CursorListAdapter owner;
}
