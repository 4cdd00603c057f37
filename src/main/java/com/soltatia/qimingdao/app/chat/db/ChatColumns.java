/*
 * Lists the chat_list column names in a fixed order, so code that reads a cursor by position can
 * rely on each column's index.
 */
package com.soltatia.qimingdao.app.chat.db;

import android.provider.BaseColumns;

/**
 * 会话（群聊）表
 */
public final class ChatColumns implements BaseColumns {

    /** Table column fields available for query. */
    public static String[] getColumns() {
        // The trailing numbers are each column's cursor index. Inserting or reordering an entry
        // shifts every later index. The resource, downloadId and departmentId columns of the table
        // are not part of this projection.
        return new String[]{BaseColumns._ID, // 0
                ChatDbHelper.DB_ROW_FROM_UID, // 1
                ChatDbHelper.DB_ROW_TYPE, // 2
                ChatDbHelper.DB_ROW_BODY, // 3
                ChatDbHelper.DB_ROW_TIMESTAMP, // 4
                ChatDbHelper.DB_ROW_PATH, // 5
                ChatDbHelper.DB_ROW_RECORD_TIME, // 6
                ChatDbHelper.DB_ROW_STATUS, // 7
                ChatDbHelper.DB_ROW_DIRECTION, // 8
                ChatDbHelper.DB_ROW_SPACEID, // 9
                ChatDbHelper.DB_ROW_UID, // 10
                ChatDbHelper.DB_ROW_MESSAGEID, // 11
                ChatDbHelper.DB_ROW_LISTID, // 12
                ChatDbHelper.DB_ROW_AVATAR, // 13
                ChatDbHelper.DB_ROW_NAME, // 14
                ChatDbHelper.DB_ROW_GROUPID, // 15
                ChatDbHelper.DB_ROW_GROUP_NAME, // 16
                ChatDbHelper.DB_ROW_GROUP_AVATAR, // 17
                ChatDbHelper.DB_ROW_NEW_NUMS,  // 18
                ChatDbHelper.DB_ROW_ATTACH_URL,  // 19
                ChatDbHelper.DB_ROW_URI  // 20
        };
    }
}
