/*
 * Applies a confirmed like or unlike to the local feed and tells other screens about it with a
 * broadcast carrying the row id and direction.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class DigTask extends DefaultResponseListener {

	final WeiboDetailActivity activity;
	private final int direction;
	DigTask(WeiboDetailActivity activity,Context context,int direction) {
		super(context);
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public void onSuccess() {
		activity.feed.setDigged(direction);
		// Direction 0 lowers the count by one and any other value raises it, so a count of 5
		// becomes 4 or 6.
		int digCount = direction == 0 ? activity.feed.getDigCount() - 1 : activity.feed.getDigCount() + 1;
		activity.feed.setDigCount(digCount);
		activity.updateLikeButton();

		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_DIG_CHANGE");
		intent.putExtra("INTENT_INT", activity.feed.getRowId());
		intent.putExtra("INTENT_INT_2", direction);
		activity.sendBroadcast(intent);
	}

	@Override
	public void onFailure() {

	}
}
