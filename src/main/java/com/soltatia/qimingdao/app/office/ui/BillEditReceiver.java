/*
 * Applies a changed bill, carried as a serialized object in the broadcast, to the office list;
 * OfficeListActivity registers it for both edit and status broadcasts. The local database row for
 * the current type and filter is updated first, then the adapter item is replaced.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.office.db.LeaveListDatabase;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;

class BillEditReceiver extends BroadcastReceiver {
	final OfficeListActivity owner;

	BillEditReceiver(OfficeListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LeaveTravelExpense leaveTravelExpense = (LeaveTravelExpense) intent
				.getSerializableExtra("INTENT_OBJECT");
		new LeaveListDatabase(owner.activity).updateItem(owner.startType, owner.currentFilter, leaveTravelExpense);
		owner.adapter.replaceItem(leaveTravelExpense);
	}
}
