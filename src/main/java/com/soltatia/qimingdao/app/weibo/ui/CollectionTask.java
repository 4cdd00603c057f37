/*
 * Handles a successful collect or uncollect request for the feed shown in WeiboDetailActivity: it
 * flips the feed's collected flag locally, refreshes the favorite button, and broadcasts the row
 * id with the new state, while failures are ignored.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class CollectionTask extends DefaultResponseListener {

	final WeiboDetailActivity activity;
	CollectionTask(WeiboDetailActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Any nonzero value becomes 0 and 0 becomes 1.
		activity.feed.setCollected(activity.feed.getCollected()==0?1:0);
		activity.updateFavoriteButton();

		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COLLECTION_CHANGE");
		intent.putExtra("INTENT_INT",activity.feed.getRowId());
		intent.putExtra("INTENT_INT_2", activity.feed.getCollected());
		activity.sendBroadcast(intent);

	}

	@Override
	public void onFailure() {

	}
}
