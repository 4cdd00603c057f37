/*
 * Caches feed items and comments in a local SQLite table, weibo_list, with one row per item scoped
 * by the session's user id and space id, a numeric type and a project id. The save methods write a
 * list inside one transaction using a compiled positional insert. The queries return cursors
 * ordered by create_time descending; readWeiboList or getCachedComments then parse the stored JSON
 * back into objects and overlay the stored counters. Every cache read, save and delete gets the
 * writable database and closes it when done. Raising the version drops and recreates the table,
 * which discards all cached rows.
 */
package com.soltatia.qimingdao.app.weibo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.parser.CommentParser;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.AtmeWeiboParser;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class WeiboCacheHelper extends SQLiteOpenHelper {

	private static final String TAG = WeiboCacheHelper.class.getSimpleName();
	/**
	 * Passed to SQLiteOpenHelper; a higher value than the one on disk triggers onUpgrade, which
	 * wipes the cache.
	 */
	public static int DB_VERSION = 5;
	private Context context;

	public WeiboCacheHelper(Context context) {
		super(context, "SOLTATIA_DB_WEIBO_LIST.db", null, DB_VERSION);
		this.context = context;
	}

	// 从游标中读取微博列表
	private List readWeiboList(Cursor weiboCursor, int type) {

		// The cursor is consumed and closed here, and the database is closed too, so callers must
		// not reuse either afterwards.
		List weiboList = new ArrayList<Weibo>();
		try {
			if (weiboCursor.getCount() > 0) {
				while (weiboCursor.moveToNext()) {
					String json = weiboCursor.getString(weiboCursor
							.getColumnIndex("weibo_json"));
					int commentCount = weiboCursor.getInt(weiboCursor
							.getColumnIndex("comment_count"));
					int repostCount = weiboCursor.getInt(weiboCursor
							.getColumnIndex("repost_count"));
					int isDig = weiboCursor.getInt(weiboCursor
							.getColumnIndex("is_dig"));
					int digCount = weiboCursor.getInt(weiboCursor
							.getColumnIndex("dig_count"));
					// Rows with empty JSON are skipped rather than added as null entries.
					if (!TextUtils.isEmpty(json)) {
						Weibo weibo = null;
						// 对缓存的数据进行解析操作
						if (type == 1) {

							// Only the first parsed element is kept, so each stored string must
							// parse to at least one item. Type 1 rows use AtmeWeiboParser; every
							// other type uses WeiboParser.
							weibo = (Weibo) new AtmeWeiboParser()
									.parseString(json).get(0); // 得到解析后的微博类型

						} else {
							weibo = (Weibo) new WeiboParser().parseString(json)
									.get(0); // 得到解析后的微博类型
						}
						if (weibo != null) {
							// The counters come from their own columns, not from the JSON, so
							// whatever was saved in those columns wins.
							weibo.setCommentCount(commentCount);
							weibo.setRepostCount(repostCount);
							weibo.setDigged(isDig);
							weibo.setDigCount(digCount);

							weiboList.add(weibo);
						}
					}
				}
			}
		} finally {
			weiboCursor.close();
			// getWritableDatabase returns the helper's cached instance, so this closes the same
			// database the query ran on.
			SQLiteDatabase db = getWritableDatabase();
			db.close();
		}
		Logger.info(TAG, "获取到本地缓存微博列表，大小为：" + weiboList.size());
		return weiboList;
	}

	// 建立微博存储表
	private void createTable(SQLiteDatabase sdb) {
		// The column order must match the positional eleven-value insert in both save methods:
		// weibo_json is bound at position 4 and projectId at position 11. Changing columns
		// therefore needs both inserts updated and DB_VERSION raised. There is no key or unique
		// constraint, so saving the same item twice stores two rows.
		String sqlStr = "Create Table weibo_list ("
				+ "uid integer not null," + "space integer not null,"
				+ "weibo_id integer not null,"
				+ "weibo_json text not null,comment_count integer,"
				+ "repost_count integer," + "is_dig integer,"
				+ "dig_count integer," + "create_time integer," + "type integer,"
				+ "projectId integer" + ")";
		try {
			Logger.info(TAG, "sql:" + sqlStr);
			sdb.execSQL(sqlStr);
		} catch (SQLException e) {
		}
	}

	// 根据类型和项目id去查询微博
	private Cursor queryWeiboListByType(int type, int projectId) {
		Logger.info(TAG, "查询数据库中的微博type:" + type);
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);

		// The selection arguments are strings; for example, user 7, space 3, type 0 and project -1
		// give {"7","3","0","-1"}.
		String[] procs = { userId + "", spaceId + "", type + "",
				projectId + "" };

		// The returned cursor stays open; the caller is responsible for closing it and the
		// database, as readWeiboList does.
		SQLiteDatabase database = getWritableDatabase();
		Cursor localCursor = database.query(
				"weibo_list",
				new String[] { "weibo_json", "comment_count", "repost_count",
						"is_dig", "dig_count" },
				"uid=? and space=? and type=? and projectId =?", procs, null,
				null, "create_time desc");
		Logger.info(TAG, "查询完成" + localCursor.getCount());
		return localCursor;
	}

	// 根据类型去查询微博
	private Cursor queryWeiboByType(int type) {
		Logger.info(TAG, "查询数据库中的微博type:" + type);
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);

		// There is no projectId filter, so rows saved under any project match.
		String[] procs = { userId + "", spaceId + "", type + "" };

		SQLiteDatabase database = getWritableDatabase();

		Cursor localCursor = database.query("weibo_list", new String[] {
				"weibo_json", "comment_count", "repost_count", "is_dig",
				"dig_count" }, "uid=? and space=? and type=?", procs, null,
				null, "create_time desc");
		Logger.info(TAG, "查询完成" + localCursor.getCount());
		return localCursor;
	}

	// 删除缓存本地数据
	public long deleteByType(int type) {
		SQLiteDatabase database = getWritableDatabase();
		try {
			// Only type is filtered, so rows of that type for every user and space are removed.
			// The return value is the number of deleted rows.
			return database.delete("weibo_list", "type=?",
					new String[] { type + "" });
		} finally {
			database.close();
		}
	}

	// 获取缓存的评论
	public List getCachedComments() {
		List comments = new ArrayList<CommentModel>();
		// Type 2 rows hold comment JSON, which is parsed with CommentParser, keeping only the
		// first element.
		Cursor cursor = queryWeiboByType(2);
		try {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String json = cursor.getString(cursor
							.getColumnIndex("weibo_json"));
					if (!TextUtils.isEmpty(json)) {
						CommentModel cm = null;
						// 对缓存的数据进行解析操作
						cm = (CommentModel) new CommentParser().parseString(
								json).get(0);
						if (cm != null) {
							comments.add(cm);
						}
					}
				}
			}
		} finally {
			cursor.close();
			SQLiteDatabase db = getWritableDatabase();
			db.close();
		}
		Logger.info(TAG, "获取到本地缓存评论列表，大小为：" + comments.size());
		return comments;
	}

	// 按项目id获取缓存的微博列表
	public List getCachedWeiboList(int type, int projectId) {
		Cursor weiboCursor = queryWeiboListByType(type, projectId);
		return readWeiboList(weiboCursor, type);
	}

	// 存储微博列表
	public void saveWeiboList(List weiboList, int type) {
		SQLiteDatabase db = getWritableDatabase();
		// The statement is compiled once and reused for each item; clearBindings resets the
		// previous row's values before binding the next.
		SQLiteStatement insert = db
				.compileStatement("insert into weibo_list values(?,?,?,?,?,?,?,?,?,?,?)");
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		try {
			db.beginTransaction();
			// Every element must be a Weibo. A ClassCastException or an insert failure is caught
			// below, and the whole batch is rolled back.
			for (Marker marker : (List<Marker>) weiboList) {
				Weibo weibo = (Weibo) marker;
				insert.clearBindings();
				insert.bindLong(1, userId);
				insert.bindLong(2, spaceId);
				insert.bindLong(3, weibo.getRowId());
				// The Weibo's text is stored as weibo_json, which is what readWeiboList later
				// parses back.
				insert.bindString(4, weibo.getText());
				insert.bindLong(5, weibo.getCommentCount());
				insert.bindLong(6, weibo.getRepostCount());
				insert.bindLong(7, weibo.getDigged());
				insert.bindLong(8, weibo.getDigCount());
				insert.bindLong(9, weibo.getCreateTime());
				insert.bindLong(10, type);
				// -1 marks rows saved without a project; getCachedWeiboList(type, -1) finds them.
				insert.bindLong(11, -1);// 默认项目id为-1
				insert.executeInsert();
			}
			// endTransaction commits only if this line was reached; any exception before it
			// discards every row inserted in this call.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.info(TAG, "插入数据异常");
		} finally {
			db.endTransaction();
			db.close();
		}
		Logger.info(TAG, "插入数据完成");
	}

	// 存储带项目id的微博列表
	public void saveWeiboListWithProject(List weiboList, int type,
			int projectId) {
		// Identical to saveWeiboList except that the caller's projectId is stored in column 11.
		SQLiteDatabase db = getWritableDatabase();
		SQLiteStatement insert = db
				.compileStatement("insert into weibo_list values(?,?,?,?,?,?,?,?,?,?,?)");
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		try {
			db.beginTransaction();
			for (Marker marker : (List<Marker>) weiboList) {
				Weibo weibo = (Weibo) marker;
				insert.clearBindings();
				insert.bindLong(1, userId);
				insert.bindLong(2, spaceId);
				insert.bindLong(3, weibo.getRowId());
				insert.bindString(4, weibo.getText());
				insert.bindLong(5, weibo.getCommentCount());
				insert.bindLong(6, weibo.getRepostCount());
				insert.bindLong(7, weibo.getDigged());
				insert.bindLong(8, weibo.getDigCount());
				insert.bindLong(9, weibo.getCreateTime());
				insert.bindLong(10, type);
				insert.bindLong(11, projectId);
				insert.executeInsert();
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.info(TAG, "插入数据异常");
		} finally {
			db.endTransaction();
			db.close();
		}
		Logger.info(TAG, "插入数据完成");
	}

	// 删除缓存本地数据
	public long deleteByProject(int projectId) {
		SQLiteDatabase database = getWritableDatabase();
		try {

			// Every type for this project is removed, across all users and spaces.
			return database.delete("weibo_list", "projectId=?", new String[] { projectId
							+ "" });
		} finally {
			database.close();
		}
	}

	/**
	 * There is no project filter. As in getCachedWeiboList, type 1 rows are parsed with
	 * AtmeWeiboParser.
	 */
	public List getCachedWeiboByType(int type) {
		Cursor weiboCursor = queryWeiboByType(type);
		return readWeiboList(weiboCursor, type);
	}

	@Override
	public void onCreate(SQLiteDatabase sdb) {
		Logger.info(TAG, "create table");
		createTable(sdb);
		Logger.info(TAG, "create table done!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrading drops the table and all its rows instead of migrating them, then recreates the
		// current schema.
		db.execSQL("drop table if exists weibo_list");
		onCreate(db);
	}

}
