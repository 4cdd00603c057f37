package com.soltatia.qimingdao.websocket.model;

/**
 * Group action whose act field is preset to "leave".
 */
public class LeaveAction extends GroupAction {
	public LeaveAction() {
		super();
		this.act = "leave";
	}
}
