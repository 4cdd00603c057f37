package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.a.a.ab;
import com.soltatia.qimingdao.customview.PullRefreshListView;
import com.soltatia.qimingdao.net.BaseErrorListener;

class LoadFailedCallback extends BaseErrorListener {

	LoadFailedCallback(BaseListAdapter baseListAdapter, Context context) {
		super(context);
		this.owner = baseListAdapter;
	}

	@Override
	public void handleError(ab error) {
		if (owner.loadingView != null) {
			owner.loadingView.k();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) owner.loadingView )
						.updateLastUpdatedLabel();
		}
	}

	final BaseListAdapter owner;
}
