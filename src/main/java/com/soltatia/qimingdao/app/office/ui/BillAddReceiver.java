/*
 * Reloads the office list when a bill is added: the "my" filter re-reads rows from the local
 * database and loads with status and time ids 0, while other filters clear the list and reload at
 * the positions indexOf finds for statusText.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BillAddReceiver extends BroadcastReceiver {
	final OfficeListActivity owner;

	BillAddReceiver(OfficeListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.currentFilter.equals("my")) {
			owner.list = owner.createList();
			owner.loadList(0, 0);
		} else {
			owner.list.clear();
			owner.loadList(owner.indexOf(owner.resources.getStringArray(owner.getOptionsRes()), owner.statusText),
					owner.indexOf(owner.timeOptions, owner.statusText));
		}
	}
}
