/*
 * Bundles a Status of state counts with a Time2 of period counts. Either may be null until set,
 * and toString prints both through their own toString.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class StatusTime extends Marker {
	private Status status;
	private Time2 time;
	public void setStatus(Status status) {
		this.status = status;
	}
	public void setTime(Time2 time) {
		this.time = time;
	}
	public Status getStatus() {
		return status;
	}
	public Time2 getTime() {
		return time;
	}
	@Override
	public String toString() {
		return "StatusTime [status=" + status + ", time=" + time + "]";
	}
	
}
