/*
 * On each received broadcast, lowers the comment detail activity's comment count by one, shows the
 * new count, and starts a pull-to-refresh of its comment list.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 减少评论数并刷新列表
class FileCommentDecrementReceiver extends BroadcastReceiver {
	FileCommentDecrementReceiver(FileCommentDetailActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.commentCount--;
		activity.updateCommentCount(activity.commentCount);
		activity.listView.setRefreshing();
	}

	final FileCommentDetailActivity activity;
}
