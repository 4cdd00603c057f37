/*
 * Narrows the day adapter to one date: headers are off, pull-down fetches that date's schedules,
 * and setData replaces the list instead of prepending or moving startTime.
 */
package com.soltatia.qimingdao.app.schedule.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.schedule.api.ScheduleRequest;

import java.util.List;

/**
 * Display the schedules of a single day.
 */
public class SingleDayAdapter extends ScheduleDayAdapter {
	private long date;

	public SingleDayAdapter(Activity context, List datas, long date) {
		super(context, datas, date, false);
		this.date = date;
	}

	/**
	 * Changes only the date requested by the next pull-down.
	 */
	public void setDate(long date) {
		this.date = date;
	}

	@Override
	public void setData(List datas) {
		getDataList().clear();
		getDataList().addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public String getPullDownText() {
		return ScheduleRequest.getScheduleOfDay(date);
	}
}
