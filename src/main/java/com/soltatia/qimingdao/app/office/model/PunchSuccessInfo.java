/*
 * Pairs an int success code with a DayPunch, and toString prints the nested record through
 * DayPunch.toString.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class PunchSuccessInfo extends Marker {
	/**
	 * The success flag is an int rather than a boolean, and it defaults to 0.
	 */
	private int isSuccess;
	private DayPunch dayPunchInfo;
	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	public void setDayPunchInfo(DayPunch dayPunchInfo) {
		this.dayPunchInfo = dayPunchInfo;
	}
	public int getIsSuccess() {
		return isSuccess;
	}
	public DayPunch getDayPunchInfo() {
		return dayPunchInfo;
	}
	@Override
	public String toString() {
		return "PunchSuccessInfo [isSuccess=" + isSuccess + ", dayPunchInfo="
				+ dayPunchInfo + "]";
	}
	
}
