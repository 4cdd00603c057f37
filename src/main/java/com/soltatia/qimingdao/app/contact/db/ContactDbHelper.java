/*
 * Caches contacts locally in one SQLite table, and buildWhere limits every query and write to the
 * current session's space and user. Each row stores a user's JSON plus three flag columns.
 * saveUser looks the user up with getUser, then updates the row if it exists or inserts one if
 * not. getUsers returns the parsed models whose chosen flag is positive. Each read or write opens
 * the database and closes it before returning, so no connection is shared between calls.
 */
package com.soltatia.qimingdao.app.contact.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人数据访问类
 * 
 * 方法 1.保存/更新联系人，已存在时更新，否则插入 2.获取联系人列表 3.根据联系人id获取联系人 4.更新指定属性为0
 * 
 *
 */
public class ContactDbHelper extends SQLiteOpenHelper {

    private final static String TAG = "QM_ContactListDao";

    public static boolean needsRefresh = false;
    public static boolean sortByRecent = true;

    private Context context = null;

    /**
     * The database file is at version 2; raising the version runs onUpgrade, which drops the table
     * and so discards all cached rows.
     */
    public ContactDbHelper(Context context) {
        super(context, "SoltatiaContact.db", null, 2);
        this.context = context;
    }

    /**
     * Reads the first row for the given user id within the current space and user, parses its JSON
     * and copies in_coll onto the model; returns null when no row matches.
     */
    public UserModel getUser(int uid) {
        UserModel u = null;
        String qwhere = buildWhere("user_id=\"" + uid + "\"");

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.query("contact", new String[] {
                "user_json", "in_coll"
        }, qwhere, null, null,
                null, null);

        if (cur.getCount() != 0) {
            cur.moveToNext();
            String userJson = cur.getString(cur.getColumnIndex("user_json"));
            u = (UserModel) new UserParser().parseString(userJson).get(0);
            if (u != null) {
                u.setIsColl(cur.getInt(cur.getColumnIndex("in_coll")));
            }
        }
        cur.close();
        db.close();
        Logger.info(TAG, "查询联系人，条件为：" + qwhere + ";获得的结果为：" + u);
        return u;
    }

    // 更新特定某条件的联系人为0，即取消联系人在某个条件下的状态
    public boolean clearStatus(String column) {
        ContentValues values = new ContentValues();
        values.put(column, 0);
        // Only rows with a positive value are updated, so the result is true just when at least
        // one row was cleared.
        String qwhere = buildWhere(column + ">0");

        Logger.info(TAG, "清除联系人状态，条件为：" + qwhere);
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            result = db.update("contact", values, qwhere, null);
        } finally {
            db.close();
        }
        return result > 0 ? true : false;
    }

    /**
     * enabled matters only on the update path; a new row gets a positive value in column whatever
     * enabled says.
     */
    public boolean saveUser(String column, UserModel u, boolean enabled) {
        Logger.info(TAG, "插入联系人到数据库");
        if (getUser(u.getUid()) != null) {
            return updateContact(column, enabled, u);
        } else {
            return insertContact(column, u);
        }
    }

    /**
     * column goes into the SQL text as given, so it must name a column of the contact table. For
     * in_recent the rows come newest first, since later saves write higher counters. Rows whose
     * first parsed model is null are left out.
     */
    public List getUsers(String column) {
        List list = new ArrayList();

        String qwhere = buildWhere(column + ">0 ");

        String order = null;
        if (column.equals("in_recent"))
            order = "in_recent DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.query("contact", new String[] {
                "user_json", "in_coll"
        }, qwhere, null, null,
                null, order);
        Logger.info(TAG, "本地存储有用户个数是：" + cur.getCount());

        if (cur.getCount() != 0) {
            cur.moveToNext();
            while (!cur.isAfterLast()) {
                String userJson = cur.getString(cur
                        .getColumnIndex("user_json"));

                UserModel u = (UserModel) new UserParser().parseString(
                        userJson).get(0);
                if (u != null) {
                    u.setIsColl(cur.getInt(cur.getColumnIndex("in_coll")));
                    list.add(u);
                }
                cur.moveToNext();
            }
        }
        cur.close();
        db.close();
        Logger.info(TAG, "获取到本地缓存联系人列表，大小为：" + list.size());
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 联系人表
        db.execSQL("Create Table contact ("
                + "uid integer not null,"
                + "spaceId integer not null,"
                + "user_id integer not null,"
                + "user_json text not null,"
                + "in_coll integer DEFAULT 0,"
                + "in_recent integer DEFAULT 0,"
                + "in_mate integer DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists contact");
        onCreate(db);
    }

    /**
     * Returns the largest in_recent value for the current space and user, or 0 when none is set.
     * The first recent save therefore writes 1, and if the largest is 5 the next save writes 6.
     */
    private int getMaxRecent() {
        int maxInRecent = 0;
        String qwhere = buildWhere("in_recent >0 ");

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.query("contact", new String[] {
            "max(in_recent) as maxRecent"
        }, qwhere, null,
                null, null, "in_recent DESC");
        if (c.getCount() != 0) {
            c.moveToNext();
            maxInRecent = c.getInt(c.getColumnIndex("maxRecent"));
        }
        c.close();
        db.close();
        return maxInRecent;
    }

    /**
     * Tags the new row with the session's user and space ids so buildWhere finds it later; true
     * when insert returns a row id above 0, since it gives -1 on failure.
     */
    private boolean insertContact(String column, UserModel u) {
        ContentValues values = new ContentValues();
        values.put("uid", SessionStore.getUserId(context));
        values.put("spaceId", SessionStore.getSpaceId(context));
        values.put("user_id", u.getUid());
        values.put("user_json", u.getText());

        if (column == "in_recent") {
            values.put(column, getMaxRecent() + 1);
        } else {
            values.put(column, 1);
        }
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            result = db.insert("contact", null, values);
        } finally {
            db.close();
        }
        return result <= 0 ? false : true;
    }

    /**
     * Prefixes every condition with the session's space and user, e.g. space 7, user 3 and extra
     * user_id="42" give spaceId="7" and uid="3" and user_id="42".
     */
    private String buildWhere(String extra) {
        String qwhere = "spaceId=\"" + SessionStore.getSpaceId(this.context)
                + "\"";
        String uidWhere = "uid=\"" + SessionStore.getUserId(this.context) + "\"";
        return qwhere + " and " + uidWhere + " and " + extra;
    }

    /**
     * Rewrites the stored JSON and the flag for rows with this user's id. in_recent gets a fresh
     * top counter so the contact moves to the front of the recent list; other columns get 1 or 0
     * from enabled.
     */
    private boolean updateContact(String column, boolean enabled,
            UserModel u) {
        ContentValues values = new ContentValues();
        values.put("user_json", u.getText());
        if (column == "in_recent") {
            values.put(column, getMaxRecent() + 1);
        } else {
            values.put(column, enabled == true ? 1 : 0);
        }

        String qwhere = buildWhere("user_id=\"" + u.getUid() + "\"");

        Logger.info(TAG, "更新user，条件为：" + qwhere + ";修改的键值为：" + values);
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            result = db.update("contact", values, qwhere, null);
        } finally {
            db.close();
        }
        return result <= 0 ? false : true;
    }

}
