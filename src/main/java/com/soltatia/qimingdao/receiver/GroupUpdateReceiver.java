/*
 * Forwards each received broadcast to the listener given at construction, passing the serializable
 * INTENT_OBJECT extra as a GroupAction.
 */
package com.soltatia.qimingdao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.websocket.model.GroupAction;

/**
 * Receives RECEIVER_UPDATE_GROUP and hands the GroupAction in INTENT_OBJECT to the listener.
 */
public class GroupUpdateReceiver extends BroadcastReceiver {

	private final GroupUpdateListener listener;

	public GroupUpdateReceiver(GroupUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reaches the listener as null. An extra of another type throws
		// ClassCastException here.
		listener.onGroupUpdate((GroupAction) intent.getSerializableExtra("INTENT_OBJECT"));
	}
}
