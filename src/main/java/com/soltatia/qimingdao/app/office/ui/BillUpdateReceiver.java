/*
 * Replaces the detail screen's bill with the one carried in the broadcast and rebinds its views.
 * The title helper is refreshed only when the bill's reason differs from the current title, so an
 * unchanged reason costs no refresh.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;

class BillUpdateReceiver extends BroadcastReceiver {
	final BaseOfficeDetailActivity owner;

	BillUpdateReceiver(BaseOfficeDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.bill = (LeaveTravelExpense) intent.getSerializableExtra("INTENT_OBJECT");
		owner.bindData();
		if (!owner.bill.getReason().equals(owner.helper.title)) {
			owner.helper.title = owner.bill.getReason();
			owner.helper.refresh();
		}
	}
}
