package com.soltatia.qimingdao.websocket.model;

/**
 * Group action whose act field is preset to "join".
 */
public class JoinAction extends GroupAction {
	public JoinAction() {
		super();
		this.act = "join";
	}
}
