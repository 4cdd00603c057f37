/*
 * Logs "close" at error level under the WebSocketService tag, then calls setLedLight on the owning
 * connection callback's service, whatever exception arrives.
 */
package com.soltatia.qimingdao.websocket;

import android.util.Log;

import com.koushikdutta.async.callback.CompletedCallback;

class CloseCallback implements CompletedCallback {
	final WebSocketConnectCallback owner;
	
	CloseCallback(WebSocketConnectCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCompleted(Exception e) {
		// Logging comes before setLedLight.
		Log.e("WebSocketService", "close");
		owner.service.setLedLight();
	}
}
