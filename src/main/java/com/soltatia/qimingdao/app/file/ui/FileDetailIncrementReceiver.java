/*
 * Handles a comment-added broadcast. It raises the stored comment count by one, then for type 0 it
 * refreshes the list, rewrites the count label and hides the empty layout. Other types update the
 * comment title.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.util.StringHelper;

// 更新updateCommentTitle和commentCount
class FileDetailIncrementReceiver extends BroadcastReceiver {
	FileDetailIncrementReceiver(FileDetailActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.fileInfo != null) {
			activity.fileInfo.setCommentCount(activity.fileInfo.getCommentCount() + 1);
			// The type here comes from the file extension through StringHelper, not from
			// getFileType() as in the decrement receiver. If the two disagree, add and remove take
			// different branches.
			if (StringHelper.getFileType(activity.fileInfo.getExtension()) == 0) {
				activity.listView.setRefreshing();
				activity.commentCountView.setText(String.valueOf(activity.fileInfo.getCommentCount())
						+ " " + activity.getString(R.string.tab_comment));
				if (activity.emptyLayout.getVisibility() == View.VISIBLE) 
					activity.emptyLayout.setVisibility(View.GONE);
			} else
				activity.updateCommentTitle();
		}
	}

	final FileDetailActivity activity;
}
