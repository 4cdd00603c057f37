/*
 * Handles a comment-removed broadcast for the file detail activity. Once file info has loaded, it
 * lowers the stored comment count by one. For type 0 it rewrites the count label and refreshes the
 * list; other types update the comment title.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;

//更新updateCommentTitle和commentCount
class FileDetailDecrementReceiver extends BroadcastReceiver {

	FileDetailDecrementReceiver(FileDetailActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before the detail data has loaded are ignored.
		if (activity.fileInfo != null) {
			activity.fileInfo.setCommentCount(activity.fileInfo.getCommentCount() - 1);
			if (activity.fileInfo.getFileType() == 0) {
				activity.commentCountView.setText(String.valueOf(activity.fileInfo.getCommentCount())
						+ " " + activity.getString(R.string.tab_comment));
				if (activity.fileInfo.getCommentCount() == 0) 
					activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setRefreshing();
			} else
				activity.updateCommentTitle();
		}
	}

	final FileDetailActivity activity;
}
