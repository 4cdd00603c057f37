/*
 * Handles the server reply to a blog delete. On success it broadcasts the deleted item's row id,
 * so receivers of that action can drop it, and then finishes the screen. Failure does nothing
 * here.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class BlogDeleteCallback extends DefaultResponseListener {

	final DeleteConfirmListener owner;

	BlogDeleteCallback(final DeleteConfirmListener owner, final Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent(
				"com.soltatia.qimingdao.action.RECEIVER_DELETE_BLOG");
		intent.putExtra("INTENT_INT", owner.activity.item.getRowId());
		owner.activity.sendBroadcast(intent);
		owner.activity.activity.finish();
	}

	@Override
	public void onFailure() {

	}

}
