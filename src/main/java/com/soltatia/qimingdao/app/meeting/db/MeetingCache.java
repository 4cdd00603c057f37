/*
 * Caches fetched meetings in a local SQLite table, with every row tagged by the current user and
 * space taken from SessionStore. saveMeetings inserts rows that hold the raw JSON plus the start
 * time, end time and status. getMeetings reads them back, newest start first, and reparses each
 * JSON string with MeetingParser. clear and deleteMeeting remove rows that belong to the current
 * user and space only. Each method that touches the table opens the writable database itself and
 * closes it in a finally block.
 */
package com.soltatia.qimingdao.app.meeting.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.app.meeting.parser.MeetingParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>类描述：</b>会议的缓存处理类 <br>
 */
public class MeetingCache extends SQLiteOpenHelper {

    private static final String TAG = MeetingCache.class.getSimpleName();

    /**
     * Raising this version makes onUpgrade drop and rebuild the table, which discards every cached
     * meeting.
     */
    public static int DB_VERSION = 4;

    private Context context;

    public MeetingCache(Context context) {
        super(context, "SOLTATIA_DB_MEETING_LIST.db", null, DB_VERSION);
        this.context = context;
    }

    /**
     * The columns are, in order, uid, space, meeting_id, json, start_time, end_time and status.
     * saveMeetings binds values to them by position, so any added or reordered column must be
     * changed in both places.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // 用户标识
        sb.append("Create Table meeting_list (uid integer not null,");
        // 用户所在空间标识
        sb.append("space integer not null,");
        // 会议标识
        sb.append("meeting_id integer not null,");
        // 会议的json数据
        sb.append("json text not null,");
        // 会议的开始时间
        sb.append("start_time integer,");
        // 会议的截止时间
        sb.append("end_time integer,");
        // 会议的状态
        sb.append("status integer)");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the table is dropped and recreated empty, and rows come back only
        // on the next save.
        StringBuilder sb = new StringBuilder();
        sb.append("drop table if exists meeting_list");
        db.execSQL(sb.toString());
        onCreate(db);
    }

    /**
     * Limits a statement to one meeting of the current user and space, e.g. uid="7" and space="3"
     * and meeting_id="42".
     */
    private String buildMeetingWhere(int meetingId) {
        String sb = "meeting_id=\"" + meetingId + "\"";
        return buildUserWhere() + " and " + sb;
    }

    /**
     * Reads the user and space ids from SessionStore on every call, so each statement matches
     * whichever session is active at that moment.
     */
    private String buildUserWhere() {
        String space = "space=\"" + SessionStore.getSpaceId(context) + "\"";
        String uid = "uid=\"" + SessionStore.getUserId(context) + "\"";
        return uid + " and " + space;
    }

    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Only the current user's rows in the current space are removed; cached meetings of
            // other accounts stay.
            db.delete("meeting_list", buildUserWhere(), null);
        } finally {
            db.close();
        }
    }

    /**
     * id is the meeting's row id, and it is matched together with the current user and space.
     */
    public void deleteMeeting(int id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete("meeting_list", buildMeetingWhere(id), null);
        } finally {
            db.close();
        }
    }

    /**
     * An empty list returns at once without opening the database. Rows are always appended, never
     * replaced, and meeting_id has no uniqueness rule, so saving the same meeting twice yields two
     * rows.
     */
    public void saveMeetings(List data) {
        if (!data.isEmpty()) {
            SQLiteDatabase db = getWritableDatabase();
            // The seven placeholders match the seven columns created in onCreate.
            String sb = "insert into meeting_list values(?,?,?,?,?,?,?)";
            SQLiteStatement statement = db.compileStatement(sb);
            // 方法内多次调用，缓存下来
            int spaceId = SessionStore.getSpaceId(context);
            int uid = SessionStore.getUserId(context);
            try {
                // All inserts share one transaction. Any exception skips setTransactionSuccessful,
                // so endTransaction rolls back the whole batch and the table stays as it was.
                db.beginTransaction();
                // Each element is cast to Meeting inside the try, so a wrong element type throws
                // ClassCastException, which is caught and rolls back the batch.
                for (Meeting meeting : (List<Meeting>) data) {
                    statement.clearBindings();
                    statement.bindLong(1, uid);
                    statement.bindLong(2, spaceId);
                    statement.bindLong(3, meeting.getRowId());
                    // Whatever getText returns is stored as the json column, which getMeetings
                    // later feeds to MeetingParser. A null value makes bindString throw and aborts
                    // the batch.
                    statement.bindString(4, meeting.getText());
                    statement.bindLong(5, meeting.getStartTime());
                    statement.bindLong(6, meeting.getEndTime());
                    statement.bindLong(7, meeting.getStatus());
                    statement.executeInsert();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // 写入失败时放弃本次缓存
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Returns the current user's cached meetings ordered by start_time descending, or an empty
     * list when there are none. The stored status column overrides the status parsed from the
     * JSON.
     */
    public List getMeetings() {
        List list = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        String[] columns = new String[] { "json", "status" };
        String orderBy = "start_time desc";
        Cursor cursor = db.query("meeting_list", columns, buildUserWhere(), null, null, null, orderBy);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String json = cursor.getString(cursor.getColumnIndex("json"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (!TextUtils.isEmpty(json)) {
                        // Each row holds one meeting, so only the first parsed element is used.
                        Meeting meeting = (Meeting) new MeetingParser().parseString(json).get(0);
                        if (meeting != null) {
                            meeting.setStatus(status);
                            // Times are in milliseconds, because the parser multiplies server
                            // seconds by 1000. A meeting whose end has passed is forced to status
                            // 1: with endTime 5000 and now 9000, 9000 > 5000 gives status 1, while
                            // equal times keep the stored status.
                            if (System.currentTimeMillis() > meeting.getEndTime()) {
                                meeting.setStatus(1);
                            }
                            list.add(meeting);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
            db.close();
        }
        return list;
    }
}
