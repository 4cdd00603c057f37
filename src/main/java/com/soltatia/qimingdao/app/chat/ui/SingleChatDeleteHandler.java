/*
 * Runs asynchronous content-resolver work for the single-chat info screen. It shows a "deleted"
 * toast when a delete finishes, whatever row count comes back.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.soltatia.qimingdao.R;

class SingleChatDeleteHandler extends AsyncQueryHandler {

	final SingleChatInfoActivity activity;
	
	SingleChatDeleteHandler(SingleChatInfoActivity activity, ContentResolver resovler) {
		super(resovler);
		
		this.activity = activity;
	}
	
	@Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
		activity.activity.showToast(R.string.deleted);
	}
}
