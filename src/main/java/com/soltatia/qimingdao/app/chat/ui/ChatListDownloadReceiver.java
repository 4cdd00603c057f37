/*
 * Handles a finished download for the chat list screen. It reads the status and local file from
 * DownloadManager and, only on success, asynchronously stores that path on the chat provider rows
 * whose downloadId matches, using ChatListUpdateHandler.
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
class ChatListDownloadReceiver extends BroadcastReceiver {
    final ChatListActivity activity;

    ChatListDownloadReceiver(final ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // -1 means the broadcast carried no download id, and then nothing happens.
        long downloadId = intent.getLongExtra("extra_download_id", -1);
        if (downloadId != -1) {
            Query query = new Query();
            query.setFilterById(downloadId);
            DownloadManager manager = (DownloadManager) activity
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            // An empty cursor, e.g. for an id that DownloadManager no longer holds, skips both
            // logging and the update.
            if (cursor != null && cursor.moveToFirst()) {
                // As in the detail receiver, only a successful download gets its path stored.
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int column = cursor
                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                String filePath = cursor.getString(column);
                Logger.info("QM_ChatListActivity",
                        "downloadId---->" + downloadId + " filePath--->"
                                + filePath);
                ContentValues values = new ContentValues();
                values.put("path", filePath);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Uses the activity's contentResolver field and matches rows whose downloadId
                    // column equals the id as text.
                    new ChatListUpdateHandler(this, activity.contentResolver)
                            .startUpdate(0, null, ChatProvider.CONTENT_URI, values,
                                    "downloadId = ?",
                                    new String[] { downloadId + "" });
                }
            }
            // Closed on both paths, whether or not a row was read.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
