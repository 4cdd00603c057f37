/*
 * Handles the system download-finished broadcast for the chat screen. It looks the download id up
 * in DownloadManager and logs the status, reason and local file. On success it records that file
 * path on every chat provider row whose downloadId matches. The update runs asynchronously through
 * ChatDetailUpdateHandler, and its result is not observed.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.util.Logger;

/*
 * 下载附件完成接收者
 */
class ChatDetailDownloadReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatDetailDownloadReceiver(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // -1 marks a broadcast that carries no download id; such broadcasts are ignored.
        long downloadId = intent.getLongExtra("extra_download_id", -1);
        if (downloadId != -1) {
            Query query = new Query();
            query.setFilterById(downloadId);
            DownloadManager manager = (DownloadManager) activity
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            // A download that DownloadManager no longer holds gives an empty cursor, so nothing is
            // logged or updated.
            if (cursor != null && cursor.moveToFirst()) {
                int status_colmun = cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(status_colmun);
                // Status and reason are printed; the path below is stored only for a successful
                // download.
                System.err.println("download status=====>" + status);
                int reason_column = cursor
                        .getColumnIndex(DownloadManager.COLUMN_REASON);
                int reason = cursor.getInt(reason_column);
                System.err.println("download reason====>" + reason);
                int column = cursor
                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                String filePath = cursor.getString(column);
                Logger.info("QM_ChatDetailListActivity",
                        "downloadId---->" + downloadId + " filePath--->"
                                + filePath);
                ContentValues values = new ContentValues();
                values.put("path", filePath);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Rows are matched by the downloadId column with the id passed as text, e.g.
                    // 42 becomes "42". Token 0 and a null cookie are used because no completion
                    // callback reads them.
                    new ChatDetailUpdateHandler(this, activity.getContentResolver())
                            .startUpdate(0, null, ChatProvider.CONTENT_URI, values,
                                    "downloadId = ?",
                                    new String[] { downloadId + "" });
                }
            }
            // Closed whether or not a row was found, including when the cursor was empty.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
