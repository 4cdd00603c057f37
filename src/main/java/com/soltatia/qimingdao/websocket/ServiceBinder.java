/*
 * Wraps a WebSocketService so code holding this binder can get that same instance back through
 * getService.
 */
package com.soltatia.qimingdao.websocket;

import android.os.Binder;

public class ServiceBinder extends Binder  {
	final WebSocketService service;
	
	public ServiceBinder(WebSocketService service) {
		this.service = service;
	}
	
	public WebSocketService getService() {
		return service;
	}
	
}
