/*
 * Group action whose act is preset to delete at construction.
 */
package com.soltatia.qimingdao.websocket.model;

public class DeleteAction extends GroupAction {
	public DeleteAction() {
		super();
		this.act = "delete";
	}
}
