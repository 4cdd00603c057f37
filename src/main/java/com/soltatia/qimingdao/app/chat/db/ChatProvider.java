/*
 * Exposes the chat_list table through a ContentProvider with two URI shapes: the whole table, or
 * one row chosen by _id. The database helper is created in onCreate, and every other method
 * depends on it. Each write notifies observers of the URI it was given. Each query registers its
 * URI on the returned cursor, so loaders watching that cursor reload after delete, insert or
 * update.
 */
package com.soltatia.qimingdao.app.chat.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.soltatia.qimingdao.util.Logger;

public class ChatProvider extends ContentProvider {

    /**
     * The authority here must match the one registered in URI_MATCHER. insert builds new row URIs
     * by appending the row id to this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.soltatia.qimingdao.app.chat.db.Chats/chat_list");

    /**
     * This method is package-private so that ChatDbHelper can log through it as well.
     */
    static void log(String msg) {
        Logger.info("ChatProvider", msg);
    }

    private SQLiteOpenHelper dbHelper;

    private static final int CHATS = 1;
    private static final int CHATS_ID = 2;

    private static final UriMatcher URI_MATCHER;

    // prepare the UriMatcher
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.soltatia.qimingdao.app.chat.db.Chats", "chat_list", CHATS);
        // "#" only matches a numeric segment. That is why the CHATS_ID branches can read segment 1
        // as a row id.
        URI_MATCHER.addURI("com.soltatia.qimingdao.app.chat.db.Chats", "chat_list/#", CHATS_ID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case CHATS:
                count = db.delete(ChatDbHelper.CHAT_LIST_TABLE, selection, selectionArgs);
                break;
            case CHATS_ID:
                // The id goes straight into the where clause, and the caller's selection is ANDed
                // after it. For example, chat_list/5 with "type=?" deletes where "_id=5 AND
                // (type=?)".
                String noteId = uri.getPathSegments().get(1);
                count = db.delete(ChatDbHelper.CHAT_LIST_TABLE,
                        BaseColumns._ID
                                + "="
                                + noteId
                                + (!TextUtils.isEmpty(selection) ? " AND ("
                                + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URL: "
                        + uri);
        }

        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        String msgType = null;
        switch (URI_MATCHER.match(uri)) {
            case CHATS:
                msgType = "vnd.android.cursor.dir/vnd.qimingdao.chat";
                break;
            case CHATS_ID:
                msgType = "vnd.android.cursor.item/vnd.qimingdao.chat";
                break;
            default:
                // Any URI outside the two registered patterns is rejected here.
                throw new IllegalArgumentException("Unknown URL");
        }
        return msgType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Validate the requested uri
        if (URI_MATCHER.match(uri) != CHATS)
            throw new IllegalArgumentException("Cannot insert into URL: " + uri);

        // Copying leaves the caller's ContentValues unchanged. A null argument becomes an empty
        // set.
        ContentValues values = initialValues != null ? new ContentValues(initialValues) : new ContentValues();

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // path is passed as the null-column hack. This lets an empty ContentValues still insert a
        // row, with path set to NULL.
        long rowId = db.insert(ChatDbHelper.CHAT_LIST_TABLE, ChatDbHelper.DB_ROW_PATH, values);

        Uri ret = null;
        // insert returns -1 on failure; then no row uri is built, nobody is notified and null is
        // returned.
        if (rowId > 0) {
            ret = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(ret, null);
        }
        return ret;
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here. The database file is opened on the first call to
        // getReadableDatabase or getWritableDatabase.
        dbHelper = new ChatDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case CHATS:
                qBuilder.setTables(ChatDbHelper.CHAT_LIST_TABLE);
                break;

            case CHATS_ID:
                qBuilder.setTables(ChatDbHelper.CHAT_LIST_TABLE);
                // The two appendWhere calls produce "_id=<n>". SQLiteQueryBuilder ANDs this with
                // any selection the caller passes.
                qBuilder.appendWhere(BaseColumns._ID + "=");
                qBuilder.appendWhere(uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor ret = qBuilder.query(db, projection, selection, selectionArgs, null, null,
                sortOrder);

        if (ret == null) {
            log("ChatProvider.query: failed");
        } else {
            // Registering the URI lets a later notifyChange on it, or on a child URI such as a new
            // row's, reach this cursor.
            ret.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        // An unmatched URI leaves -1 as the result instead of throwing, and observers are still
        // notified.
        int rowCount = -1;

        int match = URI_MATCHER.match(uri);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (match) {
            case CHATS:
                rowCount = db.update(ChatDbHelper.CHAT_LIST_TABLE, values, selection, selectionArgs);
                break;
            case CHATS_ID:
                // For a single-row URI, the selection and selectionArgs are not used. Only the id
                // from the path limits the update.
                long messageId = Long.parseLong(uri.getPathSegments().get(1));
                rowCount = db.update(ChatDbHelper.CHAT_LIST_TABLE, values, BaseColumns._ID + "="
                        + messageId, null);
                break;
            default:
                break;
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return rowCount;
    }

}
