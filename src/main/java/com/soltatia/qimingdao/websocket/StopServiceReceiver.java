/*
 * Broadcast receiver that stops its WebSocketService with stopSelf on every broadcast it receives.
 */
package com.soltatia.qimingdao.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopServiceReceiver extends BroadcastReceiver {
	final WebSocketService service;
	 
	StopServiceReceiver(WebSocketService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.stopSelf();
	}
}
