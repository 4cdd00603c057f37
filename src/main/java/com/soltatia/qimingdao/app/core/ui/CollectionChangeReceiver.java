/*
 * Receiver that forwards a collection-change broadcast to the list adapter with the item id from
 * INTENT_INT and a type from INTENT_INT_2.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class CollectionChangeReceiver extends BroadcastReceiver
{
	final BaseWeiboListActivity activity;
	
	CollectionChangeReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		Logger.error("QM_WeiboListActivity", "on collection changed!!!!!!!!!!!!!!!!!");
		// Both extras default to -1 when absent and reach the adapter unchecked.
		int weiboId = arg1.getIntExtra("INTENT_INT", -1);
		int weiboType = arg1.getIntExtra("INTENT_INT_2", -1);
		activity.adapter.updateCollection(weiboId, weiboType);
	}
}
