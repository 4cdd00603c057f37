/*
 * Refreshes the tab activity's badges on every broadcast it receives, without reading the intent.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabRefreshReceiver extends BroadcastReceiver {
	final WeiboTabActivity activity;
	TabRefreshReceiver(WeiboTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity. refreshBadges();
	}
}
