/*
 * Group action preset to act create that also carries a creator user id.
 */
package com.soltatia.qimingdao.websocket.model;

import com.soltatia.qimingdao.util.SessionStore;

public class CreateAction extends GroupAction {

	/**
	 * Read from SessionStore each time a CreateAction is built; setCreater_uid can overwrite it.
	 */
	private int creater_uid = SessionStore.getUserId();

	public CreateAction() {
		super();
		this.act = "create";
	}

	public int getCreater_uid() {
		return creater_uid;
	}

	public void setCreater_uid(int creater_uid) {
		this.creater_uid = creater_uid;
	}

}
