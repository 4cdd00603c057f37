/*
 * Caches project wiki links in a local SQLite table, each row holding the link's JSON text plus
 * its project id, wiki row id and comment count, scoped to the user and space from SessionStore.
 * saveWikis appends rows in one transaction, loadByProject parses them back, and deleteByProject
 * clears a project. updateCommentCount changes the comment_count column without rewriting the
 * JSON, and loadByProject copies that column onto each parsed wiki, so the column wins over any
 * count inside the stored text.
 */
package com.soltatia.qimingdao.app.project.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.project.model.ProjectWikiLink;
import com.soltatia.qimingdao.app.project.parser.ProjectWikiLinkParser;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectWikiCache extends SQLiteOpenHelper {

	private Context context;

	public ProjectWikiCache(Context context) {
		// The schema version is the literal 2; raising it makes onUpgrade drop and recreate the
		// table, emptying the cache.
		super(context, "ExampleappProjectWiki.db", null, 2);
		this.context = context;
	}

	private String buildUserFilter() {
		int spaceId = SessionStore.getSpaceId(context);
		int userId = SessionStore.getUserId(context);
		return new StringBuilder().append("space=\"").append(spaceId).append("\"")
				.append(" and ").append("uid=\"").append(userId).append("\"").toString();
	}

	public void updateCommentCount(int projectId, int wikiId, int commentCount) {
		// For space 2, user 7, project 5 and wiki 9 the condition is space="2" and uid="7" and
		// project_id=5 and wiki_id=9; when no row matches, nothing changes.
		String where = buildUserFilter() + " and " + "project_id" + "=" + projectId + " and " + "wiki_id" + "=" + wikiId;
		ContentValues values = new ContentValues();
		values.put("comment_count", commentCount);
		
		SQLiteDatabase database = getWritableDatabase();
		database.update("project_wiki", values, where, null);
		database.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(new StringBuilder()
				.append("Create Table project_wiki ")
				.append("(uid integer not null,space integer not null,project_id integer not null,wiki_id integer not null,comment_count integer,_json text not null)")
				.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists project_wiki");
		onCreate(db);
	}

	public void saveWikis(List wikis) {
		// An empty list returns at once without opening the database.
		if (!wikis.isEmpty()) {
			SQLiteDatabase database = getWritableDatabase();
			SQLiteStatement statement = database
					.compileStatement("insert into project_wiki values(?,?,?,?,?,?)");
			int spaceId = SessionStore.getSpaceId(context);
			int userId = SessionStore.getUserId(context);
			try {
				database.beginTransaction();
				Iterator iterator = wikis.iterator();
				while (iterator.hasNext()) {
					ProjectWikiLink wiki = (ProjectWikiLink) (Marker) iterator.next();
					statement.clearBindings();
					statement.bindLong(1, userId);
					statement.bindLong(2, spaceId);
					statement.bindLong(3, wiki.getProjectId());
					// The wiki_id column receives the wiki's row id, which is the value
					// updateCommentCount matches on.
					statement.bindLong(4, wiki.getWiki().getRowId());
					statement.bindLong(5, wiki.getWiki().getCommentCount());
					// Positional binding follows the table's column order, ending with _json.
					statement.bindString(6, wiki.getText());
					statement.executeInsert();
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				// a failed insert leaves the transaction unmarked, so it is rolled back
			} finally {
				database.endTransaction();
				database.close();
			}
		}
	}

	public boolean deleteByProject(int projectId) {
		SQLiteDatabase database = getWritableDatabase();
		String where = buildUserFilter() + " and " + "project_id"
				+ "=" + projectId;
		try {
			// True only when at least one row of this project for the current user and space was
			// removed; the finally still closes the database if delete throws.
			return database.delete("project_wiki", where, null) > 0;
		} finally {
			database.close();
		}
	}

	public List loadByProject(int projectId) {
		String where = buildUserFilter() + " and " + "project_id"
				+ "=" + projectId;
		List wikis = new ArrayList();
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.query("project_wiki", new String[] { "_json", "comment_count" },
				where, null, null, null, null);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String text = cursor.getString(cursor.getColumnIndex("_json"));
					ProjectWikiLink projectWikiLink = (ProjectWikiLink) new ProjectWikiLinkParser().parseString(text).get(0);
					int commentCount = cursor.getInt(cursor.getColumnIndex("comment_count"));
					// The stored column overrides the parsed count, so changes made by
					// updateCommentCount show up here.
					projectWikiLink.getWiki().setCommentCount(commentCount);
					if (projectWikiLink != null) {
						wikis.add(projectWikiLink);
					}
					cursor.moveToNext();
				}
			}
		} finally {
			// Cursor and database are closed in finally, so a parse failure still releases them.
			cursor.close();
			database.close();
		}
		return wikis;
	}

}
