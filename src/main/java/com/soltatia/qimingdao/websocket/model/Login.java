/*
 * Login request payload with type preset to login; the caller fills in the OAuth token, sender uid
 * and ctime through the setters before use.
 */
package com.soltatia.qimingdao.websocket.model;

public class Login {
	/**
	 * The only preset field; from_uid and ctime read 0 and oauth_token reads null until set.
	 */
	private String type = "login";
	private String oauth_token;
	private int from_uid;
	private long ctime;

	public long getCtime() {
		return ctime;
	}

	public int getFrom_uid() {
		return from_uid;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public String getType() {
		return type;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setFrom_uid(int from_uid) {
		this.from_uid = from_uid;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public void setType(String type) {
		this.type = type;
	}

}
