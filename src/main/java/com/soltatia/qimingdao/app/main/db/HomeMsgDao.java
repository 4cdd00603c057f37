package com.soltatia.qimingdao.app.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeMsgDao extends SQLiteOpenHelper {

	private Context context;

	public static HomeMsgDao instance;

	public static int version = 1;

	public static HomeMsgDao getInstance() {
		if (instance == null) {
			instance = new HomeMsgDao(AppContext.getInstance());
		}
		return instance;
	}

	public HomeMsgDao(Context context) {
		super(context, "SOLTATIA_DB_HOMEMSG.db", null, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTables =
				"Create Table home_msg_list ( home_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,uid integer not null,"
						+"message_uid integer,"
						+ "space integer not null,app_name varchar(20),title varchar(250),content varchar(250),top_order integer,source_id integer,extend_id integer,msg_id integer,ctime long,avatar_url varchar(250),msg_type integer,number_count integer,is_operate integer,unread_count integer );";
		Logger.error("HomeMsgDao", createTables); // 日志记录
		db.execSQL(createTables);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists home_msg_list");
		onCreate(db);
	}

	/**
	 * 查询数据库中首页 置顶或未置顶消息
	 */
	public List queryMsgList(boolean isTop) {
		SQLiteDatabase db;
		int spaceId = SessionStore.getSpaceId(context);
		String spaceName = SessionStore.getSpace().getAvatar();
		int userId = SessionStore.getUserId(context);
		List list = new ArrayList();
		Cursor cursor = null;
		db = this.getReadableDatabase();
		if (isTop) {
			//查询置顶的消息列表 
			cursor = db.query("home_msg_list", null, "uid = ? and space = ? and top_order > 0", new String[] { userId + "", spaceId + "" },
					null, null, "top_order ASC", "0,100");
		} else {
			//查询未置顶的消息列表
			cursor = db.query("home_msg_list", null, "uid = ? and space = ? and top_order = 0", new String[] { userId + "", spaceId + "" },
					null, null, "is_operate DESC, ctime DESC, home_id ASC", "0,100");
		}
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToNext();
				while (!cursor.isAfterLast()) {
					MessageListItem searchInfo = new MessageListItem();
					searchInfo.setCategory(cursor.getString(cursor.getColumnIndex("app_name")));
					searchInfo.setContent(spaceName);
					searchInfo.setUname(cursor.getString(cursor.getColumnIndex("title")));
					searchInfo.setTitle(cursor.getString(cursor.getColumnIndex("content")));
					searchInfo.setStatus(cursor.getInt(cursor.getColumnIndex("top_order")));
					searchInfo.setCtime(cursor.getLong(cursor.getColumnIndex("ctime")));
					searchInfo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar_url")));
					searchInfo.setSourceId(cursor.getInt(cursor.getColumnIndex("source_id")));
					searchInfo.setChatUid(cursor.getInt(cursor.getColumnIndex("extend_id")));
					searchInfo.setType(cursor.getInt(cursor.getColumnIndex("msg_id")));
					searchInfo.setUnreadCount(cursor.getInt(cursor.getColumnIndex("msg_type")));
					searchInfo.setCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
					searchInfo.setChatListId(cursor.getInt(cursor.getColumnIndex("number_count")));
					Logger.error("HomeMsgDao", "-------"+cursor.getInt(cursor.getColumnIndex("is_operate")));
					searchInfo.setRead(cursor.getInt(cursor.getColumnIndex("is_operate"))==1?true:false);
					searchInfo.setChatType(cursor.getInt(cursor.getColumnIndex("message_uid")));
					list.add(searchInfo);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			Logger.error("HomeMsgDao", "queryMsgList: " + e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return list;
	}

	/**
	 * 插入一条数据到首页消息列表
	 */
	public void insertMsg(MessageListItem messageListItem) {
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		ContentValues initialValues;
		try {
			initialValues = new ContentValues();
			initialValues.put("uid", userId);
			initialValues.put("space", spaceId); // 当前空间Id
			initialValues.put("app_name", messageListItem.getCategory()); // 应用标识
			initialValues.put("title", messageListItem.getUname()); // 消息标题
			initialValues.put("content", messageListItem.getTitle()); // 消息内容
			initialValues.put("top_order", messageListItem.getStatus()); // 置顶排序
			initialValues.put("source_id", messageListItem.getSourceId()); // 来源ID
			initialValues.put("extend_id", messageListItem.getChatUid()); // 扩展ID
			initialValues.put("msg_id", messageListItem.getType());
			initialValues.put("ctime", messageListItem.getCtime()); // 消息时间
			initialValues.put("avatar_url", messageListItem.getAvatar()); // 头像URL
			initialValues.put("msg_type", messageListItem.getUnreadCount());
			initialValues.put("number_count", messageListItem.getChatListId());
			initialValues.put("unread_count", messageListItem.getCount()); // 未读数
			initialValues.put("is_operate", messageListItem.isRead() ? 1 : 0); // 是否操作状态
			initialValues.put("message_uid", messageListItem.getChatType());
			db.insert("home_msg_list", null, initialValues);
		} catch (Exception e) {
		}
	}

	/**
	 * 更新 ioffice_sign 应用的消息,不存在时插入;flag 为 true 时广播数据变更
	 */
	public void saveMsg(MessageListItem messageListItem, boolean flag) {
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		ContentValues initialValues;
		String[] colums = { "home_id" };
		Cursor cursor = null;
		try {
			cursor = db.query("home_msg_list", colums, "app_name =? and uid = ? and space = ? ", new String[] { AppModule.ioffice_sign.name(),
					userId + "", spaceId + "" }, null, null, null);
			initialValues = new ContentValues();
			//更新消息内容及是否已读与消息数量
			initialValues.put("content", messageListItem.getTitle()); // 消息内容
			initialValues.put("is_operate", messageListItem.isRead() ? 1 : -1); // 是否操作状态
			initialValues.put("msg_type", messageListItem.getUnreadCount());
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToNext();
				int homeId = cursor.getInt(cursor.getColumnIndex("home_id"));
				db.update("home_msg_list", initialValues, "home_id=?", new String[] { homeId + "" });
			} else {
				insertMsg(messageListItem);
			}
		} catch (Exception e) {
			Logger.error("HomeMsgDao", "saveMsg: " + e);
		} finally {
			if (cursor != null) cursor.close();
		}
		if (flag) {
			Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_MSG_DATA_CHANGED");
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 批量保存消息:同类消息已存在则更新,否则插入,完成后广播数据变更
	 */
	public void saveMsgList(List lists) {
		//按应用名 存放更新数据
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		ContentValues initialValues;
		Cursor cursor = null;
		try {
			for (Iterator iterator = lists.iterator(); iterator.hasNext();) {
				MessageListItem messageListItem = (MessageListItem) iterator.next();
				String[] colums = { "home_id" };
				if (cursor != null) cursor.close();
				if (messageListItem.isMessage()) {
					cursor = db.query("home_msg_list", colums, "app_name =? and source_id =? and uid = ? and space = ? ", new String[] {
							messageListItem.getCategory(), messageListItem.getSourceId() + "", userId + "", spaceId + "" }, null, null, null);
				} else {
					cursor = db.query("home_msg_list", colums, "app_name =? and uid = ? and space = ? ", new String[] { messageListItem.getCategory(),
							userId + "", spaceId + "" }, null, null, null);
				}
				initialValues = new ContentValues();
				initialValues.put("title", messageListItem.getUname()); // 消息标题
				initialValues.put("content", messageListItem.getTitle()); // 消息内容
				initialValues.put("number_count", messageListItem.getChatListId());
				initialValues.put("msg_id", messageListItem.getType());
				initialValues.put("message_uid", messageListItem.getChatType());
				//如果已经存在同类型消息则修改 否则插入一条新数据
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToNext();
					int homeId = cursor.getInt(cursor.getColumnIndex("home_id"));
					db.update("home_msg_list", initialValues, "home_id=?", new String[] { homeId + "" });
				} else {
					initialValues.put("uid", userId);
					initialValues.put("space", spaceId); // 当前空间Id
					initialValues.put("app_name", messageListItem.getCategory()); // 应用标识
					initialValues.put("top_order", messageListItem.getStatus()); // 置顶排序
					initialValues.put("source_id", messageListItem.getSourceId()); // 来源ID
					initialValues.put("extend_id", messageListItem.getChatUid()); // 扩展ID
					initialValues.put("ctime", messageListItem.getCtime()); // 消息时间
					initialValues.put("avatar_url", messageListItem.getAvatar()); // 头像URL
					initialValues.put("msg_type", messageListItem.getUnreadCount());
					initialValues.put("unread_count", messageListItem.getCount()); // 未读数
					initialValues.put("is_operate", messageListItem.isRead() ? 1 : 0); // 是否操作状态
					initialValues.put("message_uid", messageListItem.getChatType());
					db.insert("home_msg_list", null, initialValues);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		Logger.error("HomeMsgDao", "通知消息列表更新数据");
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_MSG_DATA_CHANGED");
		context.sendBroadcast(intent);
	}

	/**
	 * 更新数据库中某条数据的排序 即置顶数据
	 */
	public void updateTopOrder(MessageListItem messageListItem) {
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		ContentValues initialValues = new ContentValues();
		initialValues.put("top_order", messageListItem.getStatus());
		db.update("home_msg_list", initialValues, "uid= ? and space= ? and app_name= ? and source_id=?", new String[] { userId + "", spaceId + "",
				messageListItem.getCategory() + "", messageListItem.getSourceId() + "" });
	}

	/**
	 * 更新数据库中消息的标题、内容、数量与时间
	 */
	public void updateMsg(MessageListItem messageListItem) {
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		ContentValues initialValues = new ContentValues();
		initialValues.put("title", messageListItem.getUname());
		initialValues.put("content", messageListItem.getTitle());
		initialValues.put("number_count", messageListItem.getChatListId());
		initialValues.put("msg_id", messageListItem.getType());
		initialValues.put("unread_count", messageListItem.getCount());
		initialValues.put("ctime", messageListItem.getCtime());
		if (messageListItem.isMessage())
			db.update("home_msg_list", initialValues, "uid= ? and space= ? and app_name= ? and source_id=?", new String[] { userId + "", spaceId + "",
					messageListItem.getCategory() + "", messageListItem.getSourceId() + "" });
		else
			db.update("home_msg_list", initialValues, "uid= ? and space= ? and app_name= ?", new String[] { userId + "", spaceId + "",
					messageListItem.getCategory() + "" });
	}

	/**
	 * 删除数据库中某条数据
	 */
	public void deleteMsg(MessageListItem messageListItem) {
		SQLiteDatabase db = this.getWritableDatabase();
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		db.delete("home_msg_list", "uid = ? and space = ? and app_name = ? and source_id= ?;", new String[] { userId + "", spaceId + "",
				messageListItem.getCategory() + "", messageListItem.getSourceId() + "" });
	}

}
