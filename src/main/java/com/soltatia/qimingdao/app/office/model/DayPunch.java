/*
 * Holds one day's punch record: a punch id, a uid, the punch date, start and end times, and for
 * both start and end an IP string, a place string and a coordinate string. Callers set each value
 * through its setter and read it back through its getter, and toString prints every field with
 * snake_case labels.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class DayPunch extends Marker {
	private int punchId;
	private int uid;
	private long punchDate;
	/**
	 * Start and end times are plain long values with no unit or order check, so endWork may stay 0
	 * or be earlier than startWork.
	 */
	private long startWork;
	private long endWork;
	private String startWorkIp;
	private String endWorkIp;
	private String startPlace;
	private String endPlace;
	private String startCoord;
	private String endCoord;
	public void setPunchId(int punchId) {
		this.punchId = punchId;
	}
	public void setPunchDate(long punchDate) {
		this.punchDate = punchDate;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setStartWork(long startWork) {
		this.startWork = startWork;
	}
	public long getPunchDate() {
		return punchDate;
	}
	public void setEndWork(long endWork) {
		this.endWork = endWork;
	}
	public void setStartWorkIp(String startWorkIp) {
		this.startWorkIp = startWorkIp;
	}
	public long getStartWork() {
		return startWork;
	}
	public void setEndWorkIp(String endWorkIp) {
		this.endWorkIp = endWorkIp;
	}
	public long getEndWork() {
		return endWork;
	}
	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}
	public String getStartWorkIp() {
		return startWorkIp;
	}
	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}
	public String getEndWorkIp() {
		return endWorkIp;
	}
	public void setStartCoord(String startCoord) {
		this.startCoord = startCoord;
	}
	public String getStartPlace() {
		return startPlace;
	}
	public void setEndCoord(String endCoord) {
		this.endCoord = endCoord;
	}
	public String getEndPlace() {
		return endPlace;
	}
	@Override
	public String toString() {
		// Unset numbers print as 0 and unset strings print as null.
		return "DayPunch [punch_id=" + punchId + ", uid=" + uid
				+ ", punch_date=" + punchDate + ", start_work=" + startWork
				+ ", end_work=" + endWork + ", start_work_ip=" + startWorkIp
				+ ", end_work_ip=" + endWorkIp + ", start_place=" + startPlace
				+ ", end_place=" + endPlace + ", start_coord=" + startCoord
				+ ", end_coord=" + endCoord + "]";
	}
	
}
