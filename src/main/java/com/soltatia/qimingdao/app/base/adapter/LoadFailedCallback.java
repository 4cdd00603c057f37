package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soltatia.qimingdao.customview.PullRefreshListView;
import com.soltatia.qimingdao.net.BaseErrorListener;

class LoadFailedCallback extends BaseErrorListener {

	LoadFailedCallback(BaseListAdapter baseListAdapter, Context context) {
		super(context);
		this.owner = baseListAdapter;
	}

	@Override
	public void handleError(VolleyError error) {
		if (owner.loadingView != null) {
			owner.loadingView.onRefreshComplete();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) owner.loadingView )
						.updateLastUpdatedLabel();
		}
	}

	final BaseListAdapter owner;
}
