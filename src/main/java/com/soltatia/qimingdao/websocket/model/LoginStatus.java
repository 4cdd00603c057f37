/*
 * Holds the fields of a login reply: status, ctime, type, the sender's uid and client id, plus
 * from_uname and from_avatar. Plain getters and setters do no checking, and no field has a
 * default, so the ints read 0 and type reads null until set.
 */
package com.soltatia.qimingdao.websocket.model;

public class LoginStatus {
	private int status;
	private long ctime;
	/**
	 * Unlike Login, type has no default here and stays null until setType is called.
	 */
	private String type;
	private int from_uid;
	private int client_id;
	private int from_uname;
	private int from_avatar;

	public int getClient_id() {
		return client_id;
	}

	public long getCtime() {
		return ctime;
	}

	public int getFrom_avatar() {
		return from_avatar;
	}

	public int getFrom_uid() {
		return from_uid;
	}

	public int getFrom_uname() {
		return from_uname;
	}

	public int getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public void setClient_id(int client_id) {
		this.client_id = client_id;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setFrom_avatar(int from_avatar) {
		this.from_avatar = from_avatar;
	}

	public void setFrom_uid(int from_uid) {
		this.from_uid = from_uid;
	}

	public void setFrom_uname(int from_uname) {
		this.from_uname = from_uname;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

}
