package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class CursorRefreshCallback extends ResponseListener {

	CursorRefreshCallback(CursorListAdapter cursorListAdapter,
			Context context, JsonParser jsonParser) {
		super(context, jsonParser);
		this.owner = cursorListAdapter;
	}

	public void onData(List data) {
		owner.loadingView.onRefreshComplete();
		owner.setData(data);
	}

	public void onEmpty() {
		owner.loadingView.onRefreshComplete();
		owner.notifyChanged();
	}

	public void onErrorCode(int errorcode) {
		owner.loadingView.onRefreshComplete();
	}

	public void onParseError() {
		owner.loadingView.onRefreshComplete();
	}

	final CursorListAdapter owner;
}
