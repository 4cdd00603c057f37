package com.soltatia.qimingdao.websocket.model;

/*
 * {"type":"pong"（数据类型 为消息和 登 陆返回 或者为 pong ） }
 */
public class Pong {
	/**
	 * Preset so a new Pong already has its type without a setter call.
	 */
	private String type = "pong";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
