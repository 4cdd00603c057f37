package com.soltatia.qimingdao.app.task.adapter;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class TaskListLoadCallback extends ResponseListener {
	final TaskListAdapter adapter;

	TaskListLoadCallback(TaskListAdapter adapter, Context context, JsonParser jsonParser) {
		super(context, jsonParser);
		this.adapter = adapter;
	}

	@Override
	public void onData(List dataList) {
		// Both modes are enabled once a full first page is loaded. A short response
		// means nothing older is left, so only pull-from-start stays enabled.
		int pageSize = adapter.getPageSize();
		if (dataList.size() < pageSize) {
			adapter.loadingView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else if (adapter.dataList.size() < pageSize) {
			adapter.loadingView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		adapter.dataList.addAll(dataList);
		// Records how many rows the latest response carried.
		adapter.lastLoadedCount = dataList.size();
		adapter.notifyDataSetChanged();
	}
}
