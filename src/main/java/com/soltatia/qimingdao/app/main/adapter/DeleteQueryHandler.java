/*
 * Receives the result of the asynchronous provider delete that MsgAdapter.deleteMessages starts,
 * logs how many rows went, and shows a toast on the adapter's activity.
 */
package com.soltatia.qimingdao.app.main.adapter;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.soltatia.qimingdao.util.Logger;

class DeleteQueryHandler extends AsyncQueryHandler {
	DeleteQueryHandler(MsgAdapter msgadapter, ContentResolver contentresolver) {
		super(contentresolver);
		this.owner = msgadapter;
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		Logger.error("MsgAdapter", "delte history count====>" + result);
		owner.activity.showToast(0x7f0c0088);
	}

	final MsgAdapter owner;
}
