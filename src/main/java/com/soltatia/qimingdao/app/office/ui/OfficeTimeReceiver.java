/*
 * Reacts to a time-filter broadcast on the office list. It reads the chosen time label from the
 * intent, resets the status tab title and the filter, and selects only the time tab. It then
 * reloads the list with status index 0 and the label's index in timeOptions.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;

class OfficeTimeReceiver extends BroadcastReceiver{
	final OfficeListActivity activity;
	OfficeTimeReceiver(OfficeListActivity activity) {
		super();
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.statusTab.setText(activity.getString(R.string.office_tab_status));
		activity.statusText = intent.getStringExtra("com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_TIME");
		activity.currentFilter = "all";
		//调用我的审批后, 取消选中
		activity.timeTab.setSelected(true);
		activity.statusTab.setSelected(false);
		activity.myTab.setSelected(false);
		
	 	// For the all label, the list is swapped for a fresh one and the tab gets its default
	 	// title. Other labels clear the list and become the tab text.
	 	if (activity.statusText.equals(activity.getString(R.string.task_filter_all))) {
			activity.list = activity.createList();
			activity.loadList(0, activity.indexOf(activity.timeOptions,
					activity.statusText));
			activity.timeTab.setText(activity.getString(R.string.office_tab_time));
		}
		else {
			activity.list.clear();
			activity.loadList(0, activity.indexOf(activity.timeOptions,
					activity.statusText));
			activity.timeTab.setText(activity.statusText);
		}
		
	}

}
