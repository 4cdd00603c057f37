/*
 * Caches project lists in a local SQLite table, one row per project holding its JSON text, tagged
 * with a list type and with the current user and space read from SessionStore. saveProjects
 * appends rows in a single transaction, loadProjects parses each matching row back into a Project,
 * and deleteProjects removes rows; all three filter by the same type, uid and space. Rows are only
 * appended, so saving the same list twice stores each project twice unless deleteProjects runs
 * between the saves.
 */
package com.soltatia.qimingdao.app.project.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.project.model.Project;
import com.soltatia.qimingdao.app.project.parser.ProjectParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectListCache extends SQLiteOpenHelper {

	/**
	 * Raising this number makes onUpgrade drop and recreate the table, discarding every cached
	 * row.
	 */
	private static int version = 3;
	private Context context;

	public ProjectListCache(Context context) {
		super(context, "EXAMPLEAPP_DB_PROJECT_LIST.db", null, version);
		this.context = context;
	}

	private String buildUserFilter() {
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		// For user 7 in space 2 this yields uid="7" and space="2".
		return new StringBuilder().append("uid=\"").append(userId).append("\"")
				.append(" and ").append("space=\"").append(spaceId).append("\"")
				.toString();
	}

	private String buildTypeFilter(int type) {
		return new StringBuilder().append(buildUserFilter()).append(" and ")
				.append("type").append(" =\"").append(type).append("\"")
				.toString();
	}

	public void saveProjects(List projects, int type) {
		// An empty list returns at once without opening the database.
		if (!projects.isEmpty()) {
			SQLiteDatabase database = getWritableDatabase();
			SQLiteStatement statement = database
					.compileStatement("insert into project_list values(?,?,?,?,?)");
			int spaceId = SessionStore.getSpaceId(context);
			int userId = SessionStore.getUserId(context);
			try {
				database.beginTransaction();
				Iterator iterator = projects.iterator();
				while (iterator.hasNext()) {
					// An element that is not a Project throws ClassCastException, which the catch
					// below absorbs, so nothing from this call is kept.
					Project project = (Project) (Marker) iterator.next();
					statement.clearBindings();
					statement.bindLong(1, project.getProjectId());
					statement.bindLong(2, type);
					statement.bindLong(3, userId);
					statement.bindLong(4, spaceId);
					statement.bindString(5, project.getText());
					statement.executeInsert();
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				// a failed insert leaves the transaction unmarked, so it is rolled back
			} finally {
				// endTransaction commits only if setTransactionSuccessful was reached; otherwise
				// every insert of this call is rolled back.
				database.endTransaction();
				database.close();
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(new StringBuilder()
				.append("Create Table project_list ")
				.append("(id integer not null,type integer not null,uid integer not null,space integer not null,json text not null)")
				.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists project_list");
		onCreate(db);
	}

	public List loadProjects(int type) {
		List projects = new ArrayList();
		SQLiteDatabase database = getWritableDatabase();
		String filter = buildTypeFilter(type);
		Cursor cursor = database.query("project_list",
				new String[] { "json" }, filter, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String text = cursor.getString(cursor.getColumnIndex("json"));
				// Only the first object parsed from each stored text is kept; a text that parses
				// to nothing throws IndexOutOfBoundsException.
				projects.add((Project) new ProjectParser().parseString(text).get(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		database.close();
		return projects;
	}

	public boolean deleteProjects(int type) {
		SQLiteDatabase database = getWritableDatabase();
		String filter = buildTypeFilter(type);
		// Returns true only when at least one row matched the type, user and space.
		return database.delete("project_list", filter, null) > 0;
	}

}
