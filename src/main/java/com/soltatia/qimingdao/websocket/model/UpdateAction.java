/*
 * Group action whose act is preset to update at construction.
 */
package com.soltatia.qimingdao.websocket.model;

public class UpdateAction extends GroupAction {
	public UpdateAction() {
		super();
		this.act = "update";
	}
}
