/*
 * Handles pong replies by writing one fixed log line at error level under the WebSocketService
 * tag, without the pong's message text.
 */
package com.soltatia.qimingdao.websocket;

import android.util.Log;

import com.koushikdutta.async.http.WebSocket;

class PongListener implements WebSocket.PongCallback{
	final WebSocketConnectCallback owner;
	
	PongListener(WebSocketConnectCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPongReceived(String message) {
		Log.e("WebSocketService", "onPongReceived");	
	}
}
