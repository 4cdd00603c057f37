/*
 * Reacts to a broadcast carrying a feed id under the INTENT_STR key by passing 0 to the activity's
 * comment count and removing that id from its comment adapter.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentAddedReceiver extends BroadcastReceiver {
	final WeiboDetailActivity activity;
	CommentAddedReceiver(WeiboDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		int feedId = intent.getIntExtra("INTENT_STR", -1);
		// -1 is the default, so an absent extra does nothing.
		if (feedId != -1) {
			activity.setCommentCount(0, false);
			activity.commentAdapter. removeComment(feedId);
		}
	}
}
