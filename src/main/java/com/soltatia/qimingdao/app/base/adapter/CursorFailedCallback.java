package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.a.a.ab;
import com.soltatia.qimingdao.net.BaseErrorListener;

class CursorFailedCallback extends BaseErrorListener {

	CursorFailedCallback(CursorListAdapter cursorListAdapter, Context context) {
		super(context);
		this.owner = cursorListAdapter;
	}

	@Override
	public void handleError(ab error) {
		owner.loadingView.k();
	}

	final CursorListAdapter owner;
}
