/*
 * Completes the chat adapter's background query by installing the new cursor. It also moves the
 * activity's cursor management from the old cursor to the new one.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.soltatia.qimingdao.util.Logger;

class ChatCursorQueryHandler extends AsyncQueryHandler {
	final ChatCursorAdapter adapter;

	ChatCursorQueryHandler(final ChatCursorAdapter adapter,
			final ContentResolver cr) {
		super(cr);
		this.adapter = adapter;
	}

	@Override
	protected void onQueryComplete(final int token, final Object cookie,
			final Cursor cursor) {
		// The old cursor is read before changeCursor, because afterward getCursor returns the new
		// one.
		Cursor oldCursor = adapter.getCursor();
		adapter.changeCursor(cursor);
		Logger.error(ChatCursorAdapter.TAG,
				"cursor count===>" + (cursor != null ? cursor.getCount() : "null"));
		if (oldCursor != null) {
			adapter.activity.stopManagingCursor(oldCursor);
		}
		if (cursor != null) {
			adapter.activity.startManagingCursor(cursor);
		}
	}
}
