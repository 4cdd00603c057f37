package com.soltatia.qimingdao.app.base.adapter;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class CursorPageCallback extends ResponseListener {

	CursorPageCallback(CursorListAdapter cursorListAdapter, Context context,
			JsonParser jsonParser) {
		super(context, jsonParser);
		this.owner = cursorListAdapter;
	}

	public void onData(List data) {
		owner.loadingView.onRefreshComplete();
		owner.addData(data);
	}

	public void onEmpty() {
		owner.loadingView.onRefreshComplete();
		Toast.makeText(owner.activity, 2131493472, Toast.LENGTH_SHORT)
				.show();
	}

	public void onErrorCode(int errorcode) {
		owner.loadingView.onRefreshComplete();
	}

	public void onParseError() {
		owner.loadingView.onRefreshComplete();
	}

	final CursorListAdapter owner;
}
