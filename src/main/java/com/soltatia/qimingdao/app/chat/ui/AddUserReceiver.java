/*
 * Each broadcast this receiver gets hands the activity's side bar the ListView inside its
 * pull-to-refresh list, so the side bar always works against the list's current inner view.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

class AddUserReceiver extends BroadcastReceiver {

	final AddUserActivity activity;
	
	AddUserReceiver(AddUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.sideBar.setListView((ListView) this.activity.listView.getRefreshableView());
	}
}
