/*
 * After the server confirms a delete, broadcasts the feed's row id so other screens can drop it,
 * then finishes the detail screen.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteTask extends DefaultResponseListener {

	final WeiboDetailActivity activity;

	DeleteTask(WeiboDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Intent intent;
		// Start modes 6 and 7 both send the feed-delete action; every other mode sends the
		// delete-weibo action.
		if (activity.startMode == 7) {
			intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_DELETE");
		} else if (activity.startMode == 6) {
			intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_DELETE");
		} else {
			intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_DELETE_WEIBO");
		}
		intent.putExtra("INTENT_INT", activity.feed.getRowId());
		activity.sendBroadcast(intent);
		activity.activity.finish();
	}

	@Override
	public void onFailure() {

	}

}
