/*
 * Collects punch tallies (business, leave, absent, lack, early, late and comp counts) together
 * with a list of per-day entries. Each count is stored as given and none is computed from
 * dayPunchInfos, so a caller that changes the list must update the counts as well.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MonthPunchInfo extends Marker {
	/**
	 * Every count defaults to 0 when unset.
	 */
	private int punchBusinessCount;
	private int punchLeaveCount;
	private int absentCount;
	private int lackCount;
	private int earlyCount;
	private int lateCount;
	private int compCount;
	/**
	 * Starts as an empty ArrayList, so getDayPunchInfos returns a non-null list until
	 * setDayPunchInfos stores another reference, which may be null. The raw List fixes no element
	 * type.
	 */
	private List dayPunchInfos = new ArrayList();
	public void setPunchBusinessCount(int punchBusinessCount) {
		this.punchBusinessCount = punchBusinessCount;
	}
	public void setDayPunchInfos(List dayPunchInfos) {
		this.dayPunchInfos = dayPunchInfos;
	}
	public void setPunchLeaveCount(int punchLeaveCount) {
		this.punchLeaveCount = punchLeaveCount;
	}
	public int getAbsentCount() {
		return absentCount;
	}
	public void setAbsentCount(int absentCount) {
		this.absentCount = absentCount;
	}
	public int getLackCount() {
		return lackCount;
	}
	public void setLackCount(int lackCount) {
		this.lackCount = lackCount;
	}
	public int getEarlyCount() {
		return earlyCount;
	}
	public void setEarlyCount(int earlyCount) {
		this.earlyCount = earlyCount;
	}
	public int getLateCount() {
		return lateCount;
	}
	public void setLateCount(int lateCount) {
		this.lateCount = lateCount;
	}
	public int getCompCount() {
		return compCount;
	}
	public void setCompCount(int compCount) {
		this.compCount = compCount;
	}
	public List getDayPunchInfos() {
		return dayPunchInfos;
	}
	@Override
	public String toString() {
		// The day list prints through its own toString, so the output grows with the number of
		// entries.
		return "MonthPunchInfo [punch_business_count=" + punchBusinessCount
				+ ", punch_leave_count=" + punchLeaveCount + ", absent_count="
				+ absentCount + ", lack_count=" + lackCount + ", early_count="
				+ earlyCount + ", late_count=" + lateCount + ", comp_count="
				+ compCount + ", dayPunchInfos=" + dayPunchInfos + "]";
	}
	
}
