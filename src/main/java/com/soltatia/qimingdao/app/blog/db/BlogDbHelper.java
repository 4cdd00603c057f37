/*
 * Caches blog lists in SQLite in two tables of the same shape, all_blog and my_blog. Each row
 * holds the signed-in user and space from SessionStore, the blog id, the blog's JSON text, and its
 * comment and repost counts. Queries, deletes and updates are limited to the current owner through
 * getOwnerCondition, so several accounts can share one file. loadBlogs parses stored JSON back
 * into Blog objects and replaces their counts with the stored columns.
 */
package com.soltatia.qimingdao.app.blog.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.blog.parser.BlogParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class BlogDbHelper extends SQLiteOpenHelper {

    private Context context;

    public BlogDbHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade, which drops and recreates
        // both tables and discards every cached row.
        super(context, "SoltatiaBlog.db", null, 3);
        this.context = context;
    }

    // The condition for the current owner
    private String getOwnerCondition() {
        // Ids are written as quoted text; SQLite's integer affinity still matches them against the
        // integer columns. For example, space 3 and user 7 give space="3" and uid="7".
        String where = "space" + "=\"" + SessionStore.getSpaceId(context) + "\"";
        where += " and " + "uid" + "=\"" + SessionStore.getUserId(context) + "\"";
        return where;
    }

    private String getBlogCondition(int blogId) {
        String where = "blog_id" + "=\"" + blogId + "\"";
        where = getOwnerCondition() + " and " + where;
        return where;
    }

    private void createTable(SQLiteDatabase db, String name) {
        // The column order uid, space, blog_id, blog_json, comment_count, repost_count must match
        // the positional bindings in saveBlogs.
        String sql = "Create Table " + name + " (" + "uid" + " integer not null," + "space" + " integer not null," + "blog_id"
                + " integer not null," + "blog_json" + " text not null," + "comment_count" + " integer," + "repost_count" + " integer"
                + ")";

        db.execSQL(sql);
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS all_blog");
        db.execSQL("DROP TABLE IF EXISTS my_blog");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "all_blog");
        createTable(db, "my_blog");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists all_blog");
        db.execSQL("drop table if exists my_blog");

        dropTables(db);
        // Recreates both tables after they are dropped.
        onCreate(db);
    }


    public void saveBlogs(List<Marker> blogs, String table) {
        // An empty list returns without opening the database.
        if (blogs.isEmpty() == false) {
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement("insert into" + " " + table + " " + "values(?,?,?,?,?,?)");
            // Owner ids are read once, so every row in the batch gets the same owner.
            int spaceId = SessionStore.getSpaceId(context);
            int userId = SessionStore.getUserId(context);

            // The inserts commit together. If any insert throws, the exception is swallowed,
            // setTransactionSuccessful is never reached, and endTransaction rolls back every row
            // of this call.
            try {
                db.beginTransaction();
                for (Marker m : blogs) {
                    Blog blog = (Blog)m;

                    stmt.clearBindings();
                    stmt.bindLong(1, userId);
                    stmt.bindLong(2, spaceId);
                    stmt.bindLong(3, blog.getRowId());
                    // This text is what loadBlogs later parses with BlogParser.
                    stmt.bindString(4, blog.getText());
                    stmt.bindLong(5, blog.getCommentCount());
                    stmt.bindLong(6, blog.getRepostCount());
                    stmt.executeInsert();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Error in between database transaction
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    public boolean deleteOwnerBlogs(String table) {
        boolean deleted = false;
        SQLiteDatabase db = getWritableDatabase();
        try {
            int affected = db.delete(table, getOwnerCondition(), null);
            // True when at least one row matched.
            deleted = affected > 0 ? true : false;
        } finally {
            db.close();
        }

        return deleted;
    }

    public boolean deleteBlog(String table, int blogId) {
        boolean deleted = false;
        // Limited to the current owner, so another account's copy of the same blog id stays.
        String where = getOwnerCondition() + " and " + "blog_id" + "=" + blogId;
        SQLiteDatabase db = getWritableDatabase();
        try {
            int affected = db.delete(table, where, null);
            deleted = affected > 0 ? true : false;
        } finally {
            db.close();
        }

        return deleted;
    }

    public int[] getCounts(String table, int blogId) {
        String where = getBlogCondition(blogId);
        String[] columns = {"comment_count", "repost_count"};
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.query(table, columns, where, null, null, null, null);
        // Returns {0, 0} when no row matches; if several match, the last row read wins.
        int[] counts = new int[2];

        while (c.moveToNext()) {
            counts[0] = c.getInt(c.getColumnIndex("comment_count"));
            counts[1] = c.getInt(c.getColumnIndex("repost_count"));
        }

        c.close();
        return counts;
    }

    public boolean updateCommentCount(String table, int blogId, int operator) {
        boolean updated = false;

        // operator: 1 - add, otherwise minus
        int count = getCounts(table, blogId)[0];
        // Only 1 increments; any other value, such as 0, -1 or 2, decrements.
        if (operator == 1) {
            count++;
        } else {
            count--;
        }

        ContentValues values = new ContentValues();
        values.put("comment_count", count);

        SQLiteDatabase db = getWritableDatabase();
        try {
            int affected = db.update(table, values, getBlogCondition(blogId), null);
            updated = affected > 0 ? true : false;
        } finally {
            db.close();
        }

        return updated;
    }

    public boolean incrementRepostCount(String table, int blogId) {
        boolean updated = false;
        int count = getCounts(table, blogId)[1];
        count++;

        ContentValues values = new ContentValues();
        values.put("repost_count", count);

        SQLiteDatabase db = getWritableDatabase();
        try {
            int affected = db.update(table, values, getBlogCondition(blogId), null);
            updated = affected > 0 ? true : false;
        } finally {
            db.close();
        }

        return updated;
    }

    public List<Marker> loadBlogs(String table) {
        List<Marker> blogs = new ArrayList<Marker>();
        SQLiteDatabase db = getWritableDatabase();
        // Returns only the owner's rows, with no ORDER BY, so the order is whatever SQLite
        // returns.
        Cursor c = db.query(table, new String[]{"blog_json", "comment_count", "repost_count"}, getOwnerCondition(), null, null, null, null);

        try {
            if (c.getCount() > 0) {
                c.moveToFirst();

                while (c.isAfterLast() == false) {
                    String json = c.getString(c.getColumnIndex("blog_json"));
                    int commentCount = c.getInt(c.getColumnIndex("comment_count"));
                    int repostCount = c.getInt(c.getColumnIndex("repost_count"));
                    // Each stored string is parsed into a list and its first element is taken. The
                    // stored counts then replace the parsed ones, so changes made by
                    // updateCommentCount and incrementRepostCount show up.
                    Blog blog = (Blog) new BlogParser().parseString(json).get(0);
                    blog.setCommentCount(commentCount);
                    blog.setRepostCount(repostCount);

                    if (blog != null) {
                        blogs.add((Marker) blog);
                    }

                    c.moveToNext();
                }
            }
        } finally {
            c.close();
            // The database is closed even if parsing throws.
            db.close();
        }

        return blogs;
    }

}
