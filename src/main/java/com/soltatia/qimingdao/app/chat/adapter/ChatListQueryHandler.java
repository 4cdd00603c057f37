/*
 * Completes ChatListAdapter.loadChats. When the grouped query returns, it gathers the chosen _id
 * values and runs a second query for the full columns of those rows, newest first. The result is
 * swapped into the adapter.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.soltatia.qimingdao.app.chat.db.ChatColumns;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;

class ChatListQueryHandler extends AsyncQueryHandler {
	final ChatListAdapter owner;

	ChatListQueryHandler(ChatListAdapter chataListCursorAdapter, ContentResolver cr) {
		super(cr);
		owner = chataListCursorAdapter;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		if (cursor == null || cursor.getCount() < 0) {
			return;
		}
		// The ids form a comma-separated list; for example 3, 8 and 12 give 3,8,12 once the
		// trailing comma is removed.
		StringBuilder ids = new StringBuilder();
		do {
			if (!cursor.moveToNext()) {
				break;
			}
			ids.append(cursor.getInt(cursor.getColumnIndex("_id"))).append(",");
		} while (true);
		cursor.close();
		if (ids.length() > 0) {
			ids.deleteCharAt(ids.length() - 1);
		}

		// This second query runs synchronously on the thread that receives the callback, not
		// through the async handler.
		Cursor updateCursor = owner.resolver.query(ChatProvider.CONTENT_URI,
				ChatColumns.getColumns(),
				(new StringBuilder()).append("_id in(").append(ids).append(")")
						.toString(), null, (new StringBuilder())
						.append("time").append(" DESC").toString());
		// The activity stops managing the old cursor before the swap and manages the new one after
		// it, so its lifecycle handling covers only the cursor on screen.
		Cursor oldCursor = owner.getCursor();
		if (oldCursor != null) {
			owner.activity.stopManagingCursor(oldCursor);
		}
		owner.changeCursor(updateCursor);
		if (updateCursor != null) {
			owner.activity.startManagingCursor(updateCursor);
		}
	}
}
