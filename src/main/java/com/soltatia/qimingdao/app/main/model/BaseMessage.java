/*
 * Holds the fields shared by system and chat messages that MsgDao writes into msg_list: id, title,
 * summary, time, priority, status, flags and an unread display count. The fields are
 * package-private, so ChatMessage sets priority directly.
 */
package com.soltatia.qimingdao.app.main.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class BaseMessage extends Marker {

	int msgId;
	String title;
	String summary;
	long time;
	int priority;
	boolean enabled = true;
	int status;
	int displayCount;
	int flags;

	public void setTime(long time) {
		this.time = time;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setPriority(int priority){
		this.priority = priority;
	}

	/**
	 * Caps the count at 99, so 150 is stored as 99; values below 99, including negatives, are kept
	 * as given.
	 */
	public void setDisplayCount(int count) {
		this.displayCount = Math.min(count, 99);
	}

	public int getFlags() {
		return this.flags;
	}

	public int getMsgId() {
		return this.msgId;
	}

	public long getTime() {
		return this.time;
	}

	public String getTitle() {
		return this.title;
	}

	public String getSummary() {
		return this.summary;
	}

	public int getPriority() {
		return this.priority;
	}

	public int getStatus() {
		return this.status;
	}

	public int getDisplayCount() {
		return this.displayCount;
	}

}
