/*
 * Handles the server reply to adding members to the group of an AddUserActivity. On success it
 * tells the shared web-socket service about the new members, if that service exists, then closes
 * the activity with RESULT_OK so its caller can react. On failure it shows a toast.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class AddUserCallback extends DefaultResponseListener {

	final AddUserActivity activity;
	
	private final String groupName;
	
	AddUserCallback(AddUserActivity activity, Context context, String groupName) {
		super(context);
		this.activity = activity;
		this.groupName = groupName;
	}
	
	@Override
    public void onSuccess() {

		if (MainTabActivity.webSocketService != null) {
			MainTabActivity.webSocketService.notifyMembersAdded(activity.group.getGid(), groupName);
		}

		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	@Override
    public void onFailure() {
		Toast.makeText(activity.activity, activity.getString(R.string.add_people_failed_tip), Toast.LENGTH_SHORT).show();
	}
}
