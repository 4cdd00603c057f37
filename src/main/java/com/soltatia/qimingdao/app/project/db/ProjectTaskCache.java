/*
 * Caches project tasks in a local SQLite table, storing each task's JSON text with its project id,
 * task id and status, scoped to the user and space read from SessionStore. saveTasks appends rows
 * in one transaction and deleteByProject removes a project's rows for the current user and space;
 * an upgrade drops the table and rebuilds it empty.
 */
package com.soltatia.qimingdao.app.project.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.project.model.ProjectTask;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.Iterator;
import java.util.List;

public class ProjectTaskCache extends SQLiteOpenHelper {

	private static final String TAG = ProjectTaskCache.class.getSimpleName();
	/**
	 * Passed to the SQLiteOpenHelper constructor; a value above the stored one triggers onUpgrade,
	 * which drops all cached tasks.
	 */
	public static int version = 2;
	private Context context;

	public ProjectTaskCache(Context context) {
		super(context, "EXAMPLEAPP_DB_PROJECT_TASK_LIST.db", null, version);
		this.context = context;
	}

	private void createTable(SQLiteDatabase db) {
		db.execSQL(new StringBuilder()
				.append("Create Table project_task_list ")
				.append("(uid integer not null,space integer not null,project_id integer not null,task_id integer not null,is_over integer,json text not null)")
				.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists project_task_list");
		onCreate(db);
	}

	private String buildProjectFilter(int projectId) {
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		// For user 7, space 2 and project 5 this gives uid="7" and space="2" and project_id="5".
		return new StringBuilder().append("uid=\"").append(userId).append("\"")
				.append(" and ").append("space=\"").append(spaceId).append("\"")
				.append(" and ").append("project_id=\"").append(projectId)
				.append("\"").toString();
	}

	public void deleteByProject(int projectId) {
		SQLiteDatabase database = getWritableDatabase();
		try {
			database.delete("project_task_list", buildProjectFilter(projectId),
					null);
		} finally {
			// Closing in finally releases the database even when the delete throws.
			database.close();
		}
	}

	public void saveTasks(List tasks) {
		if (!tasks.isEmpty()) {
			SQLiteDatabase database = getWritableDatabase();
			SQLiteStatement statement = database
					.compileStatement("insert into project_task_list values(?,?,?,?,?,?)");
			int spaceId = SessionStore.getSpaceId(context);
			int userId = SessionStore.getUserId(context);
			try {
				database.beginTransaction();
				Iterator iterator = tasks.iterator();
				while (iterator.hasNext()) {
					ProjectTask task = (ProjectTask) (Marker) iterator.next();
					statement.clearBindings();
					// The insert names no columns, so the bind order must match the table's column
					// order: uid, space, project_id, task_id, is_over, json.
					statement.bindLong(1, userId);
					statement.bindLong(2, spaceId);
					statement.bindLong(3, task.getProjectId());
					statement.bindLong(4, task.getTaskId());
					// The task status is what fills the is_over column.
					statement.bindLong(5, task.getStatus());
					statement.bindString(6, task.getText());
					statement.executeInsert();
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				// a failed insert leaves the transaction unmarked, so it is rolled back
			} finally {
				// endTransaction commits only if setTransactionSuccessful was reached, so a failed
				// insert discards the whole batch.
				database.endTransaction();
				database.close();
			}
		}
	}

}
