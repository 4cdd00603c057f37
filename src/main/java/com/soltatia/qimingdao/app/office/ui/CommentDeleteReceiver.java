/*
 * Forwards a comment-deleted broadcast to the list adapter as updateCounter with mode 1, the
 * counterpart of the create receiver's mode 0, passing the id extra or -1.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentDeleteReceiver extends BroadcastReceiver {
	final OfficeListActivity owner;

	CommentDeleteReceiver(OfficeListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra("INTENT_INT", -1);
		owner.adapter.updateCounter(1, id);
	}
}
