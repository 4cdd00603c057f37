/*
 * Receiver that applies a like-state change to the adapter, taking the item id from INTENT_INT and
 * the state from INTENT_INT_2, each -1 when absent.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DigChangeReceiver extends BroadcastReceiver
{
	final BaseWeiboListActivity activity;
	
	DigChangeReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		int weiboId = arg1.getIntExtra("INTENT_INT", -1);
		int digStatus = arg1.getIntExtra("INTENT_INT_2", -1);
		activity.adapter.setLikeState(weiboId, digStatus);
	}

}
