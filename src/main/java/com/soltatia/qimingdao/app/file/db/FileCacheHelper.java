/*
 * Caches file-list entries in a local SQLite table so a folder's listing can be read back without
 * the network. saveFiles writes each FileInfo as a row tagged with the session's user and space
 * ids plus its parent folder, keeping the item's text in file_json. loadFiles reads back the rows
 * for one parent under the same user and space and rebuilds each FileInfo by running FileParser
 * over that text. Every public method opens the database and closes it before returning, and a
 * schema version change drops the table with all cached rows.
 */
package com.soltatia.qimingdao.app.file.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.soltatia.qimingdao.app.file.model.FileInfo;
import com.soltatia.qimingdao.app.file.parser.FileParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class FileCacheHelper extends SQLiteOpenHelper {
	private static final String TAG = FileCacheHelper.class.getSimpleName();

	private Context context = null;
	static final String DB_NAME = "SOLTATIA_DB_FILE_LIST.db";
	public static int DB_VERSION = 2;

	public FileCacheHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql = "Create Table file_list (" + "uid integer not null,"
				+ "spaceId integer," + "file_name varchar(100) not null,"
				+ "file_id integer not null," + "attach_id integer not null,"
				+ "parent_id integer not null," + "file_json text not null,"
				+ "is_file integer," + "create_time integer)";
		db.execSQL(sql);

	}

	/**
	 * Filters on the current session's user and space, so rows cached under another account or
	 * space never come back; the caller must close the returned cursor.
	 */
	private Cursor queryFileList(int parent_id) {

		int spaceId = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		String[] selectionArgs = new String[] { uid + "", spaceId + "",
				parent_id + "" };
		String selection = "uid=? and spaceId=? and parent_id=? ";
		SQLiteDatabase db = getWritableDatabase();
		Cursor query = db.query("file_list", new String[] { "file_json" },
				selection, selectionArgs, null, null, null);
		return query;
	}

	@SuppressWarnings("rawtypes")
	public List loadFiles(int parent_id) {
		// 从本地取数据
		List files = new ArrayList();
		Cursor cursor = queryFileList(parent_id);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String json = cursor.getString(cursor
							.getColumnIndex("file_json"));
					// Rows with empty JSON are skipped, and only the first parsed element of each
					// row is kept.
					if (!TextUtils.isEmpty(json)) {
						FileParser parser = new FileParser();
						FileInfo file = (FileInfo) parser.parseString(json)
								.get(0);
						if (file != null)
							files.add(file);
					}

					cursor.moveToNext();
				}
			}
			return files;
		} finally

		{
			cursor.close();
			getWritableDatabase().close();
		}

	}

	public void clearFiles() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.execSQL("delete from file_list");
		} finally {
			db.close();
		}
	}

	@SuppressWarnings("rawtypes")
	public void saveFiles(List files) {
		if (files.isEmpty())
			return;

		SQLiteDatabase db = getWritableDatabase();

		SQLiteStatement ps = db
				.compileStatement("insert into file_list values(?,?,?,?,?,?,?,?,?)");
		int spaceId = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		try {
			db.beginTransaction();
			for (Object object : files) {
				FileInfo file = (FileInfo) object;
				ps.clearBindings();

				ps.bindLong(1, uid);
				ps.bindLong(2, spaceId);
				ps.bindString(3, file.getName());
				ps.bindLong(4, file.getRowId());
				ps.bindLong(5, file.getBaseUrl());
				ps.bindLong(6, file.getParentId());
				ps.bindString(7, file.getText());
				ps.bindLong(8, (file.getIsFile()));
				ps.bindLong(9, file.getCreateTime());
				ps.executeInsert();
			}

			// Any exception while inserting skips this mark, so endTransaction rolls back every
			// row of the batch.
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			ps.close();
			db.endTransaction();
			db.close();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL("drop table if exists file_list");
		onCreate(db);
	}

}
