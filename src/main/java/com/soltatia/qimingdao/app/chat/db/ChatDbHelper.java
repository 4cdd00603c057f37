/*
 * Owns the SQLite database behind the conversation list, stored in one chat_list table with one
 * row per conversation. onCreate builds the table from the column-name constants, which
 * ChatColumns and ChatProvider also use. onUpgrade drops the table and rebuilds it, so any version
 * change discards all stored rows. updateGroupName renames a group only in the rows that belong to
 * the current session's user and space.
 */
package com.soltatia.qimingdao.app.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.websocket.model.GroupAction;

/**
 * 会话（群聊）表
 */
public class ChatDbHelper extends SQLiteOpenHelper {

    public static final String CHAT_LIST_TABLE = "chat_list";
    /**
     * Holds the id of the message's sender or, for one-to-one chats, of the other party. The
     * parser sets this value.
     */
    public static final String DB_ROW_FROM_UID = "messageUserId";
    public static final String DB_ROW_TYPE = "type";
    public static final String DB_ROW_BODY = "body";
    public static final String DB_ROW_TIMESTAMP = "time";
    public static final String DB_ROW_PATH = "path";
    public static final String DB_ROW_RECORD_TIME = "record_time";

    public static final String DB_ROW_STATUS = "status";
    /**
     * This column is created in the table but is not part of ChatColumns.getColumns().
     */
    public static final String DB_ROW_RESOURCE = "resource";
    public static final String DB_ROW_DIRECTION = "direction";
    public static final String DB_ROW_SPACEID = "spaceId";
    public static final String DB_ROW_UID = "userId";
    public static final String DB_ROW_MESSAGEID = "messageId";
    public static final String DB_ROW_LISTID = "listId";
    public static final String DB_ROW_AVATAR = "avatar";
    public static final String DB_ROW_NAME = "name";
    public static final String DB_ROW_GROUPID = "groupId";

    public static final String DB_ROW_GROUP_NAME = "groupName";
    public static final String DB_ROW_GROUP_AVATAR = "groupAvatar";
    public static final String DB_ROW_NEW_NUMS = "newNums";
    public static final String DB_ROW_ATTACH_URL = "attachUrl";
    public static final String DB_ROW_URI = "uri";

    public ChatDbHelper(Context context) {
        // The database version is 6. Changing this number makes onUpgrade run, which wipes the
        // chat_list table.
        super(context, "SOLTATIA_DB_CHAT.db", null, 6);
    }

    /**
     * 更改群消息的群名称
     */
    public void updateGroupName(GroupAction action) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DB_ROW_GROUP_NAME, action.getName());
        // The update runs inside the log argument, and the logged number is the count of rows
        // changed. If the log line is removed, the update call must be kept. The ids are turned
        // into strings with + "" because they are bound as selection arguments.
        Logger.error("ChatProvider",
                "update group info======>" + db.update(CHAT_LIST_TABLE, values,
                        DB_ROW_UID + " = ? and " +
                                DB_ROW_SPACEID + " = ? and " +
                                DB_ROW_GROUPID + " =? ",
                        new String[]{SessionStore.getUserId() + "",
                                SessionStore.getSpaceId() + "",
                                action.getGid() + ""}));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ChatProvider.log("creating new chat table");
        // downloadId and departmentId are written as literal names with no constants. groupId,
        // time and record_time are stored as VARCHAR text, not numbers.
        String sql = "CREATE TABLE " + CHAT_LIST_TABLE + " ("
                + ChatColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DB_ROW_MESSAGEID + " INTEGER,"
                + DB_ROW_SPACEID + " INTEGER,"
                + DB_ROW_UID + " INTEGER,"

                + DB_ROW_FROM_UID + " INTEGER,"
                + "downloadId VARCHAR(500),"

                + DB_ROW_GROUPID + " VARCHAR(100),"
                + "departmentId VARCHAR(100),"

                + DB_ROW_LISTID + " INTEGER,"
                + DB_ROW_TYPE + " INTEGER,"
                + DB_ROW_BODY + " TEXT,"
                + DB_ROW_PATH + " TEXT,"

                + DB_ROW_TIMESTAMP + " VARCHAR(100),"

                + DB_ROW_RECORD_TIME + " VARCHAR(100),"

                + DB_ROW_STATUS + " INTEGER,"
                + DB_ROW_RESOURCE + " VARCHAR(100),"
                + DB_ROW_AVATAR + " VARCHAR(100),"
                + DB_ROW_NAME + " VARCHAR(100),"

                + DB_ROW_GROUP_NAME + " VARCHAR(100),"
                + DB_ROW_GROUP_AVATAR + " VARCHAR(100),"
                + DB_ROW_NEW_NUMS + " INTEGER,"
                + DB_ROW_URI + " VARCHAR(100),"
                + DB_ROW_ATTACH_URL + " VARCHAR(150),"

                + DB_ROW_DIRECTION + " INTEGER" + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ChatProvider.log("onUpgrade: from " + oldVersion + " to " + newVersion);
        // The old table and all its rows are dropped before the new one is created, so no data
        // survives any version change.
        db.execSQL("DROP TABLE IF EXISTS " + CHAT_LIST_TABLE);
        onCreate(db);
    }
}
