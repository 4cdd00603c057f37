/*
 * Reacts to a status-filter broadcast on the office list. It reads the chosen status label from
 * the intent, resets the time tab title and the filter to "all", and selects only the status tab.
 * It then reloads the list with that label's index among the status options and a time index of 0.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;

/**
 * 根据审批状态进行筛选,进行相关操作
 */
class OfficeStatusReceiver extends BroadcastReceiver {
	final OfficeListActivity activity;
	OfficeStatusReceiver(OfficeListActivity activity) {
		super();
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.timeTab.setText(activity.getString(R.string.office_tab_time));
		activity.statusText = intent.getStringExtra("com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_STATUS");
		activity.currentFilter = "all";
		//调用我的审批后, 取消选中
		activity.statusTab.setSelected(true);
		activity.timeTab.setSelected(false);
		activity.myTab.setSelected(false);
		
		// 如果当前状态是所有申请
		if (activity.statusText.equals(activity.getString(R.string.task_filter_all))) {
			// For the all-status label, the list is replaced by a fresh one and the tab gets back
			// its default title. Otherwise the existing list is cleared and the chosen label is
			// shown on the tab.
			activity.list = activity.createList();
			activity.loadList(activity.indexOf(
					activity.resources.getStringArray(activity.getOptionsRes()),
					activity.statusText), 0);

			activity.statusTab.setText(activity.getString(R.string.office_tab_status));
		}
	 	else {
	 		activity.list.clear();
			activity.loadList(activity.indexOf(
					activity.resources.getStringArray(activity.getOptionsRes()),
					activity.statusText), 0);
			activity.statusTab.setText(activity.statusText);
		}
		
	}

}
