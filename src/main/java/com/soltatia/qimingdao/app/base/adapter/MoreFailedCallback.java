package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.a.a.ab;
import com.soltatia.qimingdao.net.BaseErrorListener;

class MoreFailedCallback extends BaseErrorListener {

	MoreFailedCallback(BaseListAdapter baseListAdapter, Context context) {
		super(context);
		this.owner = baseListAdapter;
	}

	@Override
	public void handleError(ab error) {
		if (owner.loadingView != null)
			owner.loadingView.k();
	}

	final BaseListAdapter owner;
}
