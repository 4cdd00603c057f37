/*
 * On any broadcast it is registered for, this shows a progress dialog over the feed activity and
 * sets the feed list refreshing, which starts a reload.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.dialog.DialogUtil;

/**
 * 刷新动态列表
 * 
 */
class FeedRefreshReceiver extends BroadcastReceiver
{
	final ProjectFeedActivity feed;

	FeedRefreshReceiver(ProjectFeedActivity projectFeedActivity)
	{
		feed = projectFeedActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		DialogUtil.showProgress(feed.activity);
		feed.listView.setRefreshing();
	}
}
