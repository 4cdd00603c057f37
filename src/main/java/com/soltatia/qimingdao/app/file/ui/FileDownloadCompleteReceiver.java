/*
 * Reacts to a download-complete broadcast only when it is for the activity's own download. It
 * hides the loading and error layouts, queries the download manager for that download's local file
 * path, and opens the file as a PDF.
 */
package com.soltatia.qimingdao.app.file.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class FileDownloadCompleteReceiver extends BroadcastReceiver {

	FileDownloadCompleteReceiver(FileDetailActivity ac) {
		activity = ac;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The value -1 is returned when the extra is absent, and any ID other than the activity's
		// own download ends the handling early.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id != activity.downloadId) {
			return;
		}
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(activity.downloadId);
		Cursor c = activity.downloadManager.query(query);
		if (c != null && c.moveToFirst()) {
			int column = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
			String path = c.getString(column);
			activity.keepDownloadOnExit = true;
			activity.showPdf(path);
		}
		// The cursor is closed whether or not a row was found.
		if (c != null) {
			c.close();
		}
	}

	final FileDetailActivity activity;
}
