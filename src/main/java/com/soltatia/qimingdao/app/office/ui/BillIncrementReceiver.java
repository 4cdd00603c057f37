/*
 * Handles a new comment on the bill detail by raising the bill's comment count by one and showing
 * the new value.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BillIncrementReceiver extends BroadcastReceiver {
	final BaseOfficeDetailActivity owner;

	BillIncrementReceiver(BaseOfficeDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int count = owner.bill.getCommentCount();
		int newCount = count + 1;
		owner.bill.setCommentCount(newCount);
		owner.setCount(newCount);
		// Only in adapter view mode 4 does the list also start a refresh; other modes keep their
		// current items.
		if (owner.adapter.getViewMode() == 4) {
			owner.listView.setRefreshing();
		}
	}
}
