/*
 * Receiver that removes the item whose id arrives in INTENT_INT from the adapter; a missing extra
 * gives id 0.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ListUpdateReceiver extends BroadcastReceiver
{

	final BaseWeiboListActivity activity;
	
	ListUpdateReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		int entityId = arg1.getIntExtra("INTENT_INT", 0);
		activity.adapter.removeItemById(entityId);
	}

}
