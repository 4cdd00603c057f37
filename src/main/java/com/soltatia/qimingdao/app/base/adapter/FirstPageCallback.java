package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class FirstPageCallback extends ResponseListener {

	FirstPageCallback(BaseListAdapter baseListAdapter, Context context,
			JsonParser jsonParser) {
		super(context, jsonParser);
		this.owner = baseListAdapter;
	}

	public void onData(List dataList) {
		if (owner.loadingView != null)
			owner.loadingView.onRefreshComplete();
		owner.addData(dataList);
	}

	public void onEmpty() {
		if (owner.loadingView != null)
			owner.loadingView.onRefreshComplete();
		owner.activity.showToast(2131493472);
	}

	public void onErrorCode(int errorcode) {
		if (owner.loadingView != null)
			owner.loadingView.onRefreshComplete();
	}

	public void onParseError() {
		if (owner.loadingView != null)
			owner.loadingView.onRefreshComplete();
	}

	final BaseListAdapter owner;
}
