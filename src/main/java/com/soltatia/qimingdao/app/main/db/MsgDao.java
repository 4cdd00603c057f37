/*
 * Stores the home message list in one local SQLite table, msg_list, where system notices and chat
 * messages share a single row layout. saveSystemMessage inserts a notice once per msg_id.
 * saveChatMessage keeps one row per chat partner for the current user and space, adding new unread
 * counts onto the stored count. Both read the current user and space from SessionStore on each
 * call, and each save opens a writable database and closes it before returning.
 */
package com.soltatia.qimingdao.app.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.main.model.ChatMessage;
import com.soltatia.qimingdao.app.main.model.SystemMessage;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

public class MsgDao extends SQLiteOpenHelper {

	private Context context;

	/**
	 * Created lazily by getInstance with the application context from AppContext.
	 */
	public static MsgDao instance;
	/**
	 * Raising this makes onUpgrade drop and recreate msg_list.
	 */
	public static int version = 2;

	public static MsgDao getInstance() {
		if (instance == null) {
			instance = new MsgDao(AppContext.getInstance());
		}
		return instance;
	}

	public MsgDao(Context context) {
		super(context, "SOLTATIA_DB_MSG.db", null, version);
		this.context = context;
	}

	public void saveSystemMessage(SystemMessage sysMsg) {

		Logger.error("MsgDao", "msg type==============>" + sysMsg.getPriority());
		Logger.error("MsgDao",
				"msg app name==============>" + sysMsg.getAppName());

		SQLiteDatabase db = this.getWritableDatabase();
		int space = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		try {
			// The duplicate check matches msg_id alone, so a notice already stored under any user
			// or space is not inserted again.
			Cursor c = db.query("msg_list", new String[] { "msg_id" },
					"msg_id =? ", new String[] { String.valueOf(sysMsg.getMsgId()) },
					null, null, null);
			if (c != null && c.getCount() > 0) {
				Logger.error("MsgDao", "already exists message");
				c.close();
				return;
			}
			if (c != null) {
				c.close();
			}
			ContentValues cv = new ContentValues();
			cv.put("uid", uid);
			cv.put("space", space);
			cv.put("msg_id", sysMsg.getMsgId());
			// json keeps the message's full text from getText, while the other columns hold the
			// individual fields copied from the SystemMessage.
			cv.put("json", sysMsg.getText());
			cv.put("ctime", sysMsg.getTime());
			cv.put("title", sysMsg.getTitle());
			cv.put("content", sysMsg.getSummary());
			cv.put("type", sysMsg.getPriority());
			cv.put("count", sysMsg.getDisplayCount());
			cv.put("operation", sysMsg.getOperation());
			cv.put("status", sysMsg.getStatus());
			cv.put("source_id", sysMsg.getSourceId());
			cv.put("ext_id", sysMsg.getExtId());
			cv.put("source_app_name", sysMsg.getSourceAppName());
			cv.put("source_model_name", sysMsg.getSourceModelName());
			cv.put("app_name", sysMsg.getAppName());
			cv.put("model_name", sysMsg.getModelName());
			cv.put("notify_type", sysMsg.getFlags());
			long id = db.insert("msg_list", null, cv);
			Logger.error("MsgDao", "insert sys msg!!!!!!!!!!!!");
			Logger.error("MsgDao", "result------------->" + id);

		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	public void saveChatMessage(ChatMessage msg) {
		SQLiteDatabase db = this.getWritableDatabase();
		int space = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		try {
			// Looks for an existing row for this chat_uid under the current user and space; if
			// several match, only the first one's count is read, but the update below changes all
			// of them.
			Cursor c = db.query("msg_list", new String[] { "chat_uid", "count" },
					"chat_uid =? and uid = ? and space = ? ",
					new String[] { String.valueOf(msg.getChatUid()), String.valueOf(uid), String.valueOf(space) },
					null, null, null);
			ContentValues cv = new ContentValues();


			// These four columns are refreshed on both the update and the insert path, so the row
			// always shows the latest message.
			cv.put("content", msg.getSummary());
			cv.put("ctime", msg.getTime());
			cv.put("avatar", msg.getAvatar());
			cv.put("uname", msg.getUname());

			if (c != null && c.getCount() > 0) {
				c.moveToNext();
				int count = c.getInt(c.getColumnIndex("count"));
				c.close();
				// Counts accumulate: a stored count of 5 plus a display count of 3 gives 8. The
				// cap of 99 applies per message in setDisplayCount, but the stored sum is not
				// capped, so 98 plus 99 gives 197.
				count = count + msg.getDisplayCount();
				cv.put("count", count);
				int result = db.update("msg_list", cv, "chat_uid =? and uid = ? and space = ? ",
						new String[] { msg.getChatUid() + "", String.valueOf(uid), String.valueOf(space) });
				Logger.error("MsgDao", "update chat msg user name="+msg.getUname());
				Logger.error("MsgDao", "update chat msg user row count="
						+ result);
			} else {
				if (c != null) {
					c.close();
				}
				// The insert path also sets the identity and chat columns, which the update path
				// leaves unchanged.
				cv.put("uid", uid);
				cv.put("space", space);
				cv.put("msg_id", msg.getMsgId());
				cv.put("title", msg.getTitle());
				cv.put("ctime", msg.getTime());
				cv.put("count", msg.getDisplayCount());
				cv.put("type", msg.getPriority());
				cv.put("chat_uid", msg.getChatUid());
				cv.put("uname", msg.getUname());
				cv.put("avatar", msg.getAvatar());
				cv.put("chat_type", msg.getChatType());
				cv.put("content", msg.getSummary());
				cv.put("notify_type", msg.getFlags());
				cv.put("chat_list_id", msg.getChatListId());
				long result = db.insert("msg_list", null, cv);
				Logger.error("MsgDao", "insert chat msg user name=="+msg.getUname());
				Logger.error("MsgDao", "type====>" + msg.getPriority());
				Logger.error("MsgDao", "result====>" + result);
			}

		} catch (Exception e) {

		} finally {
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns from json to model_name are written only by saveSystemMessage, and those from
		// chat_uid to chat_type only by saveChatMessage. There is no primary key, so uniqueness
		// rests on the checks in the two save methods.
		String sql = "Create Table msg_list ( "
				+ "uid integer not null,"
				+ "space integer not null,"

				+ "msg_id integer not null," + "json text,"
				+ "notify_type integer,"
				+ " ctime long," + "title varchar(20)," + "content varchar(50)," + "type integer,"
				+ "count integer," + "operation varchar(20)," + "status integer,"
				+ "source_id integer," + "ext_id integer,"
				+ "source_app_name varchar(20)," + "source_model_name varchar(20),"
				+ "app_name varchar(20)," + "model_name varchar(20),"

				+ "chat_uid integer,"
				+ "uname varchar(20),"
				+ "avatar varchar(200),"
				+ "chat_list_id integer,"
				+ " chat_type integer" + " );";
		Logger.error("MsgDao", sql);
		db.execSQL(sql);

	}

	/**
	 * Drops the table with all stored messages and recreates it empty, so any version change
	 * discards the cached list.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists msg_list");
		this.onCreate(db);
	}
}
