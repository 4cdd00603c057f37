/*
 * Group action whose act is preset to changeName at construction.
 */
package com.soltatia.qimingdao.websocket.model;

public class ChangeNameAction extends GroupAction{

	public ChangeNameAction() {
		super();
		this.act = "changeName";
	}
}
