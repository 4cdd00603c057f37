/*
 * Holds five period counts (all, today, yesterday, week and month), each set and read on its own.
 * Nothing orders them, so weekCount is not checked to be at least todayCount.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Time2 extends Marker {
	private int allCount;
	private int todayCount;
	private int yesterdayCount;
	private int weekCount;
	private int monthCount;
	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
	public void setTodayCount(int todayCount) {
		this.todayCount = todayCount;
	}
	public int getAllCount() {
		return allCount;
	}
	public void setYesterdayCount(int yesterdayCount) {
		this.yesterdayCount = yesterdayCount;
	}
	public int getTodayCount() {
		return todayCount;
	}
	public void setWeekCount(int weekCount) {
		this.weekCount = weekCount;
	}
	public int getYesterdayCount() {
		return yesterdayCount;
	}
	public void setMonthCount(int monthCount) {
		this.monthCount = monthCount;
	}
	public int getWeekCount() {
		return weekCount;
	}
	public int getMonthCount() {
		return monthCount;
	}
	@Override
	public String toString() {
		// The printed label is Time, not Time2, so log output names the class differently from the
		// code. Unset counts print as 0.
		return "Time [all_count=" + allCount + ", today_count=" + todayCount
				+ ", yesterday_count=" + yesterdayCount + ", week_count="
				+ weekCount + ", month_count=" + monthCount + "]";
	}
	
}
