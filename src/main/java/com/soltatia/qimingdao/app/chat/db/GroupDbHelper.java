/*
 * Keeps one JSON text snapshot of the group list in its own database, in a table with a single
 * text column. saveData replaces whatever is stored, and loadData returns the first row's text. It
 * returns "" when there is no row or reading fails. Both methods close the database when they
 * finish, so each call opens it again.
 */
package com.soltatia.qimingdao.app.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.util.Logger;

/**
 * 群组列表表
 */
public class GroupDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Group.db";
    private static final int DATABASE_VERSION = 1;

    public GroupDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void createTable(SQLiteDatabase db) {
        String sql = "Create Table group_list (data text not null )";
        System.out.println(sql);
        Logger.info("GroupDao", "sql:" + sql);
        db.execSQL(sql);
    }

    public String loadData() {
        String json = "";
        SQLiteDatabase db = getReadableDatabase();
        // Only the first row is read. saveData keeps at most one row in normal use.
        Cursor cursor = db.query("group_list", new String[]{"data"}, null, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                json = cursor.getString(cursor.getColumnIndex("data"));
            }
        } catch (Exception e) {
            // 读取失败时返回空字符串
            json = "";
        } finally {
            if (cursor != null)
                cursor.close();
            // The database is closed after every read. The next call to loadData or saveData
            // reopens it.
            db.close();
        }
        return json;
    }

    public void saveData(String data) {
        SQLiteDatabase db = getWritableDatabase();
        // Clearing the table before the insert keeps only the latest snapshot. The delete and
        // insert are not wrapped in a transaction.
        db.delete("group_list", null, null);
        ContentValues values = new ContentValues();
        values.put("data", data);
        db.insert("group_list", null, values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // On an upgrade the stored snapshot is dropped, and an empty table is created again.
        sqLiteDatabase.execSQL("drop table if exists group_list");
        onCreate(sqLiteDatabase);
    }
}
