/*
 * Receives the parsed response for a single feed, hides the loading and error views, stores the
 * first parsed item as the activity's feed, then lets the activity render it and build its
 * adapter.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Context;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class DetailLoadCallback extends ResponseListener {
	final WeiboDetailActivity activity;

	DetailLoadCallback(WeiboDetailActivity activity, Context context, JsonParser jpHandler) {
		super(context, jpHandler);
		this.activity = activity;
	}

	@Override
	public void onData(List ds) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		// The parsed list must hold at least one Weibo.
		activity.feed = (Weibo) ds.get(0);
		activity.onFeedLoaded();
		activity.setupAdapter();
	}
}
