/*
 * Holds one log entry: a log id, an lteId, a uid, a description, a long ctime, the log text and a
 * UserModel. Each value is set through its setter and read back as given.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.core.model.UserModel;

public class LteLog extends Marker {
	private int logId;
	private int lteId;
	private int uid;
	private String description;
	/**
	 * ctime is a long whose unit is not set here; the class only stores it and returns it.
	 */
	private long ctime;
	private String log;
	private UserModel user;

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

	public void setLteId(int lteId) {
		this.lteId = lteId;
	}

	public long getCtime() {
		return ctime;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public UserModel getUser() {
		return user;
	}

	@Override
	public String toString() {
		// lteId prints under the label id, and the user prints through its own toString, or as
		// null if unset.
		return "LteLog [log_id=" + logId + ", id=" + lteId + ", uid=" + uid
				+ ", description=" + description + ", ctime=" + ctime
				+ ", log=" + log + ", user=" + user + "]";
	}
	
}
