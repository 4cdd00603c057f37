/*
 * On a broadcast carrying a feed id under INTENT_INT, passes 1 to the activity's comment count and
 * starts the list view's refresh.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FeedChangeReceiver extends BroadcastReceiver {
	final WeiboDetailActivity activity;
	FeedChangeReceiver(WeiboDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		int feedId = intent.getIntExtra("INTENT_INT", -1);
		if (feedId != -1) {
			activity.setCommentCount(1, false);
			activity.listView.setRefreshing();
		}
	}
}
