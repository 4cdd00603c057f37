/*
 * Removes a deleted bill, by the position in the broadcast, from the local database cache for the
 * current type and filter and from the adapter.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.office.db.LeaveListDatabase;

class BillDeleteReceiver extends BroadcastReceiver {
	final OfficeListActivity owner;

	BillDeleteReceiver(OfficeListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int postion = intent.getIntExtra("INTENT_INT", -1);
		// A missing extra yields -1, which skips both removals.
		if (postion != -1) {
			new LeaveListDatabase(owner.activity).deleteItem(owner.startType, owner.currentFilter, postion);
			owner.adapter.removeItem(postion);
		}
	}
}
