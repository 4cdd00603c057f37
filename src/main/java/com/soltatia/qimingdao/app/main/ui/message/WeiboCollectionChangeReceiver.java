/*
 * Applies a collection change from a broadcast to the feed list. It reads the post id from
 * "INTENT_INT" and the new state from "INTENT_INT_2", each -1 when absent, and passes both to
 * weiboAdapter.updateCollection.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class WeiboCollectionChangeReceiver extends BroadcastReceiver {

	final WeiboListFragment fragment;
	
	WeiboCollectionChangeReceiver(WeiboListFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.error("WeiboListFragment", "on collection changed!!!!!!!!!!!!!!!!!");
		int weiboId = intent.getIntExtra("INTENT_INT", -1);
		int isCollected = intent.getIntExtra("INTENT_INT_2", -1);
		fragment.weiboAdapter.updateCollection(weiboId, isCollected);
	}

}
