/*
 * Holds five counters (all, reject, to check, to cancel and already cancelled), each set and read
 * on its own. Nothing relates them, so allCount is not checked against the sum of the others.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Status extends Marker {
	private int allCount;
	private int rejectCount;
	private int toCheck;
	private int toCancel;
	private int alreadyCancel;
	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
	public void setRejectCount(int rejectCount) {
		this.rejectCount = rejectCount;
	}
	public int getAllCount() {
		return allCount;
	}
	public void setToCheck(int toCheck) {
		this.toCheck = toCheck;
	}
	public int getRejectCount() {
		return rejectCount;
	}
	public void setToCancel(int toCancel) {
		this.toCancel = toCancel;
	}
	public int getToCheck() {
		return toCheck;
	}
	public void setAlreadyCancel(int alreadyCancel) {
		this.alreadyCancel = alreadyCancel;
	}
	public int getToCancel() {
		return toCancel;
	}
	public int getAlreadyCancel() {
		return alreadyCancel;
	}
	@Override
	public String toString() {
		// Unset counters print as 0, and labels use snake_case such as reject_count.
		return "Status [all_count=" + allCount + ", reject_count="
				+ rejectCount + ", to_check=" + toCheck + ", to_cancel="
				+ toCancel + ", already_cancel=" + alreadyCancel + "]";
	}
	
}
