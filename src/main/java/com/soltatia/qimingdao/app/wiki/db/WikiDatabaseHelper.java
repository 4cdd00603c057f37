/*
 * Caches wiki lists in one SQLite table, one row per page, keyed by the session's user id and
 * space id plus a type string, with the page text stored whole in the _json column. insertAll
 * writes a batch inside one transaction, queryByType reads that column back and re-parses each row
 * with WikiParser, and deleteByType removes every row of one type for the current user and space.
 * Each public method opens the writable database itself and closes it before returning. Any
 * version change runs onUpgrade, which drops the table and recreates it empty.
 */
package com.soltatia.qimingdao.app.wiki.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.app.wiki.parser.WikiParser;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of wiki lists, kept per user, space and type.
 */
public class WikiDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade, which throws away
     * every cached row.
     */
    private final static int VERSION = 4;

    private final static String TABLE_ALL_WIKI = "all_wiki";

    /**
     * Kept only to read the session's space and user ids.
     */
    private Context mContext;

    public WikiDatabaseHelper(Context context) {
        super(context, "SoltatiaWiki.db", null, VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db,TABLE_ALL_WIKI);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done: the table is dropped and rebuilt, so the cache starts empty after
        // any version change.
        db.execSQL("drop table if exists " + TABLE_ALL_WIKI);
        onCreate(db);
    }

    private void createTable(SQLiteDatabase db, String table) {
        // There is no primary key or unique constraint, so inserting the same page twice for the
        // same uid, space and type stores two rows.
        db.execSQL("Create Table " + table
                + " (uid integer not null," +
                  "space integer not null," +
                  "_id integer not null," +
                  "_json text not null,type varchar(20)) ");

    }


    /**
     * An empty list returns before the database is opened. Each element is cast to WikiPage, so
     * any other Marker type throws inside the try block and rolls back the whole batch.
     */
    public void insertAll(List<Marker> wikis,String marker) {
        Logger.error("QM_WikiListDao","insert data  type=====>" + marker);
        if (wikis.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The five placeholders follow the column order of createTable: uid, space, _id, _json,
        // type.
        SQLiteStatement insertStmt = db
                .compileStatement("insert into "+TABLE_ALL_WIKI+" values(?,?,?,?,?)");

        int spaceId = SessionStore.getSpaceId(mContext);
        int userId = SessionStore.getUserId(mContext);

        try {
            db.beginTransaction();
            for (Marker source:wikis){

                WikiPage wiki  = (WikiPage)source;

                insertStmt.clearBindings();

                insertStmt.bindLong(1,userId);

                insertStmt.bindLong(2,spaceId);

                insertStmt.bindLong(3,wiki.getRowId());

                // bindString throws on a null value, so a page with null text aborts and rolls
                // back the batch.
                insertStmt.bindString(4, wiki.getText());

                insertStmt.bindString(5,marker);

                insertStmt.executeInsert();
            }
            // Reached only when every row was inserted; otherwise endTransaction in the finally
            // block rolls all of them back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Failed inserts are ignored; the transaction is rolled back.
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns true when at least one row was removed and false when none matched.
     */
    public boolean deleteByType(String type) {
        int spaceId = SessionStore.getSpaceId(mContext);
        int userId = SessionStore.getUserId();
        String whereClause = "uid = ? and space = ? and type = ?";
        // The ids are bound as strings, for example user 7 in space 3 gives the args "7", "3" and
        // the type.
        String[] whereArgs = new String[] { userId + "", spaceId + "",type };
        SQLiteDatabase db = getWritableDatabase();
        try {
            int result = db.delete(TABLE_ALL_WIKI, whereClause, whereArgs);
            return result > 0;
        } finally {
            db.close();
        }
    }

    /**
     * Builds a fresh WikiParser per row and keeps the first parsed element, skipping rows where it
     * is null. With no matching rows the result is an empty list.
     */
    public List queryByType(String type) {
        Logger.error("QM_WikiListDao","get list type====>" + type);
        List<Marker> wikis = new ArrayList<Marker>();
        int spaceId = SessionStore.getSpaceId(mContext);
        int userId = SessionStore.getUserId();
        String selection = "uid = ? and space = ? and type = ?";
        String[] columns = new String[]{"_json"};
        String[] selectionArgs = new String[] { userId + "", spaceId + "",type };
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_ALL_WIKI, columns, selection, selectionArgs, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String json = cursor.getString(cursor.getColumnIndex("_json"));
                    WikiParser pa = new WikiParser();
                    WikiPage model = (WikiPage)pa.parseString(json).get(0);
                    if (model != null) {
                        wikis.add(model);
                    }
                    cursor.moveToNext();
                }
            }
            return wikis;
        } finally {
            // The cursor is closed before the database it came from.
            cursor.close();
            db.close();
        }
    }

}
