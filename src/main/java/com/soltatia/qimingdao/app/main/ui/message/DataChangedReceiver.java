/*
 * Broadcast receiver held and registered by MessageListFragment. When the message-data-changed
 * action arrives, it asks the fragment to reload its list from the local cache through
 * loadMessages.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class DataChangedReceiver extends BroadcastReceiver {

	final MessageListFragment fragment;

	DataChangedReceiver(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is compared ignoring case; any other action is ignored.
		if(intent.getAction().equalsIgnoreCase("com.soltatia.qimingdao.action.RECEIVER_MSG_DATA_CHANGED")){
			Logger.error("OnMsgDataChangeReceiver", "OnMsgDataChangeReceiver!!!!!!!!!!!!!!!!!!!!!!!!");
			fragment.loadMessages();
		}
	}

}
