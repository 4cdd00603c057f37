package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.customview.PullRefreshListView;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class RefreshCallback extends ResponseListener {

	RefreshCallback(BaseListAdapter baseListAdapter, Context context,
			JsonParser jsonParser) {
		super(context, jsonParser);
		this.owner = baseListAdapter;
	}

	public void onData(List dataList) {
		owner.setData(dataList);
		if (owner.loadingView != null) {
			owner.loadingView.onRefreshComplete();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) this.owner.loadingView )
						.updateLastUpdatedLabel();
		}
	}

	public void onEmpty() {
		owner.notifyChanged();
		if (owner.loadingView != null) {
			this.owner.loadingView.onRefreshComplete();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) owner.loadingView )
						.updateLastUpdatedLabel();
		}
	}

	public void onErrorCode(int errorcode) {
		if (owner.loadingView != null) {
			owner.loadingView.onRefreshComplete();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) this.owner.loadingView)
						.updateLastUpdatedLabel();
		}
	}

	public void onParseError() {
		if (owner.loadingView != null) {
			owner.loadingView.onRefreshComplete();
			if ((owner.loadingView instanceof PullRefreshListView))
				((PullRefreshListView) owner.loadingView )
						.updateLastUpdatedLabel();
		}
	}

	final BaseListAdapter owner;
}
