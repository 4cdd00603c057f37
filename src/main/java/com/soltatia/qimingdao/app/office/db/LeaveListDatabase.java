/*
 * Stores lists of LeaveTravelExpense records in one local SQLite table. Every row is scoped by
 * category, channel type, and the current user and space, which are read from SessionStore on each
 * call. saveList writes a batch in one transaction. queryList rebuilds records from the stored
 * JSON and then lays the separately stored title, times and comment count over them. updateItem,
 * deleteItem and deleteByCategory match rows by the same scope columns, plus the record id where
 * one is given. Each method opens and closes its own database handle.
 */
package com.soltatia.qimingdao.app.office.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.parser.LeaveParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaveListDatabase  extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop and recreate the table, discarding every stored
     * row.
     */
    public static int DB_VERSION = 3;
    
    private Context context;

    public LeaveListDatabase(Context context) {
        super(context, "SOLTATIA_DB_LTE_LIST.db", null, DB_VERSION);
        this.context = context;
    }

    /**
     * Adds a single record id to the scope clause, for updateItem and deleteItem.
     */
    private String idCondition(int category,String channel,int id) {
        String idClause = "id=\"" + id + "\"";
        String categoryClause = categoryCondition(category,channel);
        return categoryClause + " and " + idClause;
    }
    /**
     * Builds the WHERE clause used by every method: category, channel type, and the current user
     * and space, so rows saved under one user or space are not returned under another.
     */
    private String categoryCondition(int category,String channel) {
        String categoryClause = "category=\"" + category + "\"";
        String typeClause = "type=\"" + channel + "\"";
        String spaceClause = "space=\"" + SessionStore.getSpaceId(context) + "\"";
        String uidClause = "uid=\"" + SessionStore.getUserId(context) + "\"";
        return categoryClause + " and " + typeClause + " and " + uidClause + " and " + spaceClause;
    }

    public List queryList(int category, String channel) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query("lte_list",
                new String[]{"json", "title", "start_time", "end_time", "comment"},
                this.categoryCondition(category, channel),
                null, null, null, null);
        // Rows with empty json are skipped. For the others, the first parsed record is kept, and
        // its reason, start time, end time and comment count are replaced by the columns, which
        // updateItem may have changed after the json was stored.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                if (TextUtils.isEmpty(json)) {
                    cursor.moveToNext();
                    continue;
                }
                LeaveTravelExpense leaveTravelExpense = (LeaveTravelExpense) new LeaveParser().parseString(json).get(0);
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String startTime = cursor.getString(cursor.getColumnIndex("start_time"));
                String endTime = cursor.getString(cursor.getColumnIndex("end_time"));
                int commentCount = cursor.getInt(cursor.getColumnIndex("comment"));
                if (leaveTravelExpense != null) {
                    leaveTravelExpense.setReason(title);
                    leaveTravelExpense.setStartTime(startTime);
                    leaveTravelExpense.setEndTime(endTime);
                    leaveTravelExpense.setCommentCount(commentCount);
                    list.add(leaveTravelExpense);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    public void saveList(List list,int category,  String channel) {
        if (list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The insert names no columns, so its ten placeholders follow onCreate's column order: id,
        // uid, space, json, title, start_time, end_time, comment, category, type.
        SQLiteStatement stat = db.compileStatement("insert into lte_list values(?,?,?" +
                ",?,?,?,?,?" +
                ",?,?)");
        int spaceId = SessionStore.getSpaceId(context);
        int userId = SessionStore.getUserId(context);

        try {
            // setTransactionSuccessful is reached only once the iterator is exhausted, so if an
            // insert throws, endTransaction in finally rolls back the whole batch; the return
            // still runs finally, which commits.
            db.beginTransaction();
            Iterator iterator = list.iterator();
            while (true){
                if (! iterator.hasNext())   {
                    db.setTransactionSuccessful();
                    return;
                }
                LeaveTravelExpense expense = (LeaveTravelExpense) iterator.next();
                stat.clearBindings();
                stat.bindLong(1, expense.getExpenseId());
                stat.bindLong(2, userId);
                stat.bindLong(3, spaceId);
                stat.bindString(4, expense.getText());
                stat.bindString(5, expense.getReason());
                stat.bindString(6, expense.getStartTime());
                stat.bindString(7, expense.getEndTime());
                stat.bindLong(8, expense.getCommentCount());
                stat.bindLong(9, category);
                stat.bindString(10,channel);
                stat.executeInsert();
            }
        } catch (Exception e) {
        }finally {
            stat.close();
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns true when at least one row with this id matched within the current scope, and false
     * when none did.
     */
    public boolean deleteItem(int category, String channel, int id) {
        long effectId = 0;
        SQLiteDatabase db = getWritableDatabase();
        try {
            effectId = db.delete("lte_list",this.idCondition(category, channel, id),null);
        } finally {
            db.close();
        }
        if (effectId > 0L) {
            return true;
        }
        return false;
    }

    /**
     * Only the four display columns change; the stored json keeps its old values, and queryList
     * overrides them with these columns.
     */
    public boolean updateItem(int category, String channel, LeaveTravelExpense leaveTravelExpense) {
        long effectId = 0;
        ContentValues values = new ContentValues();
        values.put("end_time", leaveTravelExpense.getEndTime());
        values.put("start_time", leaveTravelExpense.getStartTime());
        values.put("title", leaveTravelExpense.getReason());
        values.put("comment", Integer.valueOf(leaveTravelExpense.getCommentCount()));
        SQLiteDatabase db = getWritableDatabase();
        try {
            effectId = db.update("lte_list", values,
                    this.idCondition(category, channel, leaveTravelExpense.getExpenseId()),
                    null);
        } finally {
            db.close();
        }

        if (effectId > 0L) {
            return true;
        }
        return false;
    }

    /**
     * Removes every row for one category and channel of the current user and space, returning true
     * only if at least one row was deleted.
     */
    public boolean deleteByCategory(int category,String channel) {
        SQLiteDatabase db = getWritableDatabase();
        int i = db.delete("lte_list", this.categoryCondition(category, channel), null);
        db.close();
        if (i > 0L) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key is declared, so saving the same id again adds another row instead of replacing
        // the first.
        db.execSQL("Create Table lte_list (id integer not null,uid integer not null,space integer not null" +
                ",json text not null,title text,start_time text,end_time text,comment integer" +
                ",category integer not null,type text not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version upgrade discards the stored rows instead of migrating them.
        db.execSQL("drop table if exists lte_list");
        onCreate(db);
    }
}
