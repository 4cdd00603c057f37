/*
 * Logs "end" at error level under the WebSocketService tag when the end callback completes,
 * whatever exception is passed in.
 */
package com.soltatia.qimingdao.websocket;

import android.util.Log;

import com.koushikdutta.async.callback.CompletedCallback;

class EndCallback implements CompletedCallback {
	final WebSocketConnectCallback owner;

	EndCallback(WebSocketConnectCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCompleted(Exception e) {
		Log.e("WebSocketService", "end");
	}
}
