/*
 * Receiver that raises the repost count of the item id in INTENT_INT, 0 when absent, and then
 * triggers a full list refresh.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ItemChangeReceiver extends BroadcastReceiver
{
	final BaseWeiboListActivity activity;
	
	ItemChangeReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
	    int weiboId = arg1.getIntExtra("INTENT_INT", 0);
		activity.adapter.increaseRepostCount(weiboId);
		activity.listView.setRefreshing();
	}

}
