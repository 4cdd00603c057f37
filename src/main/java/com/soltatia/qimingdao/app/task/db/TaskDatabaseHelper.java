/*
 * Caches task lists in a local SQLite table, scoped to the current user and space that
 * SessionStore reports each time a query runs, so rows saved under one session are invisible under
 * another. saveTasks writes each task's id, deadline and state plus its raw JSON text; loadTasks
 * reparses that JSON with TaskParser and puts the stored completion state back on each task. Each
 * public method opens its own database and closes it in a finally block.
 */
package com.soltatia.qimingdao.app.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.parser.TaskParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class TaskDatabaseHelper extends SQLiteOpenHelper {
	@SuppressWarnings("unused")
	private static final String TAG = TaskDatabaseHelper.class.getSimpleName();
	/**
	 * Raising this version triggers onUpgrade, which drops the table and discards every cached
	 * task rather than migrating them.
	 */
	public static int DATABASE_VERSION = 4;
	private Context context;

	public TaskDatabaseHelper(Context context) {
		super(context, "SOLTATIA_DB_TASK_LIST.db", null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// uid and space scope rows to a session, task_id is matched by delete and update, and
		// deadline drives load order.
		db.execSQL("Create Table task_list (uid integer not null,space integer not null,task_id integer not null,deadline integer,is_over integer,json text not null)");
	}

	public void clearTasks() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.execSQL("delete from task_list");
		} finally {
			db.close();
		}
	}

	public void deleteTask(int task_id) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete("task_list", taskWhereClause(task_id), null);
		} finally {
			db.close();
		}
	}

	public void setTaskOver(int task_id, int is_over) {
		ContentValues values = new ContentValues();
		values.put("is_over", is_over);
		SQLiteDatabase db = getWritableDatabase();
		try {
			// A nonzero is_over removes the task from the cache; only zero updates the column in
			// place, e.g. setTaskOver(7, 1) deletes task 7's row for this user and space.
			if (is_over != 0) {
				db.delete("task_list", taskWhereClause(task_id), null);
			} else {
				db.update("task_list", values, taskWhereClause(task_id), null);
			}
		} finally {
			db.close();
		}
	}

	public void saveTasks(List taskList) {
		if (null == taskList || taskList.isEmpty())
			return;

		SQLiteDatabase db = getWritableDatabase();
		SQLiteStatement stat = db.compileStatement("insert into task_list values(?,?,?,?,?,?)");
		// Session ids are read once before the loop, so every row in this batch gets the same uid
		// and space.
		int space_id = SessionStore.getSpaceId(context);
		int uid = SessionStore.getUserId(context);
		try {
			db.beginTransaction();

			for (Object object : taskList) {
				Task item = (Task) object;
				stat.clearBindings();
				stat.bindLong(1, uid);
				stat.bindLong(2, space_id);
				stat.bindLong(3, (item).getRowId());
				stat.bindLong(4, (item).getDeadline());
				stat.bindLong(5, (item).getIsOver());
				stat.bindString(6, (item).getText());
				stat.executeInsert();
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			// a failed insert leaves the transaction uncommitted
		} finally {
			stat.close();
			db.endTransaction();
			db.close();
		}
	}

	public List loadTasks() {
		ArrayList<Task> taskList = new ArrayList<Task>();
		Task task = null;
		SQLiteDatabase db = getWritableDatabase();
		String deadline = "deadline desc";

		// Rows come back latest deadline first, limited to the current user and space.
		Cursor cursor = db.query("task_list", new String[] { "json", "is_over" }, userWhereClause(), null, null, null, deadline);

		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String json = cursor.getString(cursor.getColumnIndex("json"));
					int is_over = cursor.getInt(cursor.getColumnIndex("is_over"));
					if (!TextUtils.isEmpty(json)) {
						TaskParser parser = new TaskParser();
						List taskLists = parser.parseString(json);
						// Only the first task parsed from each stored JSON string is kept.
						task = (Task) taskLists.get(0);
						if (!(null == task)) {
							// The stored is_over column overrides whatever the JSON held, so an
							// update made by setTaskOver(..., 0) shows up on reload.
							task.setIsOver(is_over);
							taskList.add(task);
						}
					}
					cursor.moveToNext();
				}
			}

		} finally {
			cursor.close();
			db.close();
		}

		return taskList;
	}

	/**
	 * For uid 3, space 9 and task 42 this yields uid="3" and space="9" and task_id="42".
	 */
	private String taskWhereClause(int task_id) {
		String taskWhereClause = "task_id=\"" + task_id + "\"";
		return userWhereClause() + " and " + taskWhereClause;
	}

	private String userWhereClause() {
		String spaceWhereClause = "space=\"" + SessionStore.getSpaceId(context) + "\"";
		String uidWhereClause = "uid=\"" + SessionStore.getUserId(context) + "\"";
		return uidWhereClause + " and " + spaceWhereClause;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists task_list");
		onCreate(db);
	}

}
