/*
 * Carries a start string, an end string, a week list and a success int, and toString prints all
 * four.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

import java.util.List;

public class IofficeConfig extends Marker {
	private int success;
	private String start;
	private String end;
	/**
	 * The raw List fixes no element type, and setWeekList stores the caller's reference as given.
	 */
	private List weekList;
	public void setWeekList(List week_list) {
		this.weekList = week_list;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	@Override
	public String toString() {
		return "IofficeConfig [success=" + success + ", start=" + start
				+ ", end=" + end + ", weekList=" + weekList + "]";
	}
}
