/*
 * Runs content-resolver operations for the group info screen off the main thread. A finished
 * delete triggers no follow-up, because onDeleteComplete is empty.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class GroupInfoQueryHandler extends AsyncQueryHandler {

	final GroupInfoActivity activity;
	
	GroupInfoQueryHandler(GroupInfoActivity activity, ContentResolver resolver) {
		super(resolver);
		
		this.activity = activity;
	}
	
	@Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
    }
}
