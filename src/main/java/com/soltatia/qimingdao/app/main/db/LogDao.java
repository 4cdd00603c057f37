/*
 * Caches per-user activity log entries in a local SQLite database, keyed by the session's user id
 * and space id and split into personal and non-personal lists by log_type. saveLogs replaces the
 * current user's list for one type by deleting its rows and then inserting the given entries.
 * loadLogs reads them back in insertion order and rebuilds each entry, parsing its stored JSON
 * array text into a list with UserLogParser. Each call opens the database and closes it before
 * returning.
 */
package com.soltatia.qimingdao.app.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.app.main.model.LogEntry;
import com.soltatia.qimingdao.app.main.parser.UserLogParser;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LogDao extends SQLiteOpenHelper {

	/**
	 * Used only to read the current space and user id from SessionStore on every load and save.
	 */
	private Context context;
	public static int version = 1;

	public LogDao(Context context) {
		super(context, "SOLTATIA_DB_LOG.db", null, version);
		this.context = context;
	}

	public List loadLogs(boolean isPersonal) {
		int space = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		List logs = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql_condition = "uid = ? and space = ? and log_type= ?";
		// Rows come back in log_id order, which is the auto-increment order they were inserted in,
		// and the limit "0,100" returns at most the first 100 of them.
		Cursor c = db.query(
				"log",
				null,
				sql_condition,
				new String[] { String.valueOf(uid), String.valueOf(space),
						(isPersonal ? "1" : "0") }, null, null,
				"log_id ASC", "0,100");
		try {
			if (c != null && c.getCount() > 0) {
				// The first moveToNext moves from before the first row onto it; the getCount check
				// above guarantees there is at least one row.
				for (c.moveToNext(); !c.isAfterLast(); c.moveToNext()) {
					String logsText = c.getString(c.getColumnIndex("logs"));
					LogEntry log = new LogEntry();
					String avatar = c.getString(c.getColumnIndex("log_avatar"));
					int log_uid = c.getInt(c.getColumnIndex("log_uid"));
					String log_uname = c.getString(c.getColumnIndex("log_uname"));
					long d = c.getLong(c.getColumnIndex("log_date"));
					log.setAvatar(avatar);
					log.setUid(log_uid);
					log.setUname(log_uname);
					log.setDate(d);

					// The logs column must hold JSON array text; if it does not parse, the
					// exception leaves the loop and the entries built so far are returned.
					JSONArray j = new JSONArray(logsText);
					UserLogParser parser = new UserLogParser();
					List ms = parser.parseStrings(j);

					log.setLogs(ms);
					logs.add(log);
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return logs;
	}

	public void saveLogs(List logs, boolean isPersonal) {
		SQLiteDatabase db = this.getWritableDatabase();
		int space = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		try {
			// Deleting first makes the save a full replacement for this user, space and type; a
			// failure here is ignored and the inserts still run.
			long result = db.delete(
					"log",
					"uid=? and space=? and log_type=?",
					new String[] { String.valueOf(uid), String.valueOf(space),
							(isPersonal ? "1" : "0") });
		} catch (Exception e) {
		}
		try {
			for (Object ob : logs) {
				LogEntry log = (LogEntry) ob;
				ContentValues cv = new ContentValues();
				cv.put("uid", uid);
				cv.put("space", space);
				cv.put("log_date", log.getDate());
				cv.put("log_uid", log.getUid());
				cv.put("log_uname", log.getUname());
				cv.put("log_avatar", log.getAvatar());
				cv.put("logs", log.getText());
				// Uses the same 1/0 encoding that loadLogs filters on.
				cv.put("log_type", isPersonal ? 1 : 0);

				// The inserts are not wrapped in a transaction, so an exception stops the loop
				// with the earlier rows already stored; insert returns -1 for a row it could not
				// add.
				long id = db.insert("log", null, cv);
				Logger.error("LogDao", id+"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// log_id gives loadLogs its ordering, and uid, space and log_type are the columns that
		// both load and save filter on.
		String sql = "Create Table log ( "
				+ "log_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
				+ "uid integer not null,"
				+ "space integer not null,"
				+ "log_date long,"
				+ "log_uid integer,"
				+ "log_uname varchar(255),"
				+ "log_avatar varchar(255),"
				+ "logs text,"
				+ "log_type tinyint"
				+ " );";
		Logger.error("LogDao", sql);
		db.execSQL(sql);

	}

	/**
	 * Does nothing, so an existing table keeps its columns when version is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
