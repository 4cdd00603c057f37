/*
 * Handles a comment deletion on the bill detail: the bill's comment count drops by one, the
 * adapter drops the item whose id came in the broadcast, and the new count is shown.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BillDecrementReceiver extends BroadcastReceiver {
	final BaseOfficeDetailActivity owner;

	BillDecrementReceiver(BaseOfficeDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra("INTENT_STR", -1);
		int count = owner.bill.getCommentCount();
		int newCount = count - 1;
		owner.bill.setCommentCount(newCount);
		owner.adapter.removeById(type);
		owner.setCount(newCount);
	}
}
