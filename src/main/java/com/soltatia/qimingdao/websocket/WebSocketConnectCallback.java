package com.soltatia.qimingdao.websocket;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

/**
 * Runs when the socket has connected (or failed to): hands the socket to the service, wires the
 * close, end and pong callbacks, passes every text frame to the service, then logs in.
 */
class WebSocketConnectCallback implements AsyncHttpClient.WebSocketConnectCallback,
		WebSocket.StringCallback {
	final WebSocketService service;

	WebSocketConnectCallback(WebSocketService service) {
		this.service = service;
	}

	@Override
	public void onCompleted(Exception ex, WebSocket webSocket) {
		if (ex != null) {
			Log.e("WebSocketService", "connect failed: " + ex);
			return;
		}
		service.webSocket = webSocket;
		webSocket.setClosedCallback(new CloseCallback(this));
		webSocket.setEndCallback(new EndCallback(this));
		webSocket.setPongCallback(new PongListener(this));
		webSocket.setStringCallback(this);
		service.login();
	}

	@Override
	public void onStringAvailable(String text) {
		service.onMessage(text);
	}
}
