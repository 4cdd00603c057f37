/*
 * Handles punch screen responses for four parsers, choosing a branch by the listener's parser
 * type. PunchParser delivers a day's punch record, which is refreshed for the flag date; when it
 * comes back empty, today's start and end buttons are reset. PunchResultParser answers a punch
 * request with a notification whose text depends on whether flag is "0". StatisticsParser fills
 * the five monthly counters and the calendar, and ScheduleParser stores the late and early limits.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.model.IofficeConfig;
import com.soltatia.qimingdao.app.office.model.MonthPunchInfo;
import com.soltatia.qimingdao.app.office.model.PunchSuccessInfo;
import com.soltatia.qimingdao.app.office.parser.PunchParser;
import com.soltatia.qimingdao.app.office.parser.PunchResultParser;
import com.soltatia.qimingdao.app.office.parser.ScheduleParser;
import com.soltatia.qimingdao.app.office.parser.StatisticsParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class PunchRequestCallback extends ResponseListener {
	final PunchActivity activity;
	/**
	 * Set per request: PunchParser branches compare it with todayKey, and PunchResultParser
	 * branches compare it with "0".
	 */
	private String flag = "";

	public PunchRequestCallback(PunchActivity activity, JsonParser parser, String flag) {
		super(activity.activity, parser);
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onEmpty() {
		// An empty day result matters only for today: both status texts become unselected,
		// clickable and visible with their default labels, so a punch can be made; other days stay
		// unchanged.
		if (listener instanceof PunchParser) {
			if (activity.todayKey.equals(flag)) {
				activity.startStatusText.setSelected(false);
				activity.startStatusText.setText(2131493267);
				activity.startStatusText.setClickable(true);
				activity.startStatusText.setVisibility(View.VISIBLE);

				activity.endStatusText.setSelected(false);
				activity.endStatusText.setText(2131493268);
				activity.endStatusText.setClickable(true);
				activity.endStatusText.setVisibility(View.VISIBLE);

			}
		} else if (listener instanceof PunchResultParser) {
			String message;
			if (flag.equals("0")) {
				message = activity.getString(2131493352);
			} else {
				message = activity.getString(2131493353);
			}
			// The notification is posted and then cancelled straight away under the same id 0;
			// onData runs the same pair.
			DialogUtil.postNotification(activity.activity, null, message, message, 0,
					new Intent(), 0, 1);
			DialogUtil.cancelNotification(0, activity.activity);
		}
	}

	@Override
	public void onErrorCode(int code) {
		// Only PunchResultParser requests cancel notification 0 on an error code; error codes for
		// the other parsers change nothing here.
		if (listener instanceof PunchResultParser) {
			DialogUtil.cancelNotification(0, activity.activity);
		}
	}

	@Override
	public void onData(List list) {
		if (listener instanceof PunchParser) {
			activity.punchRecord = (DayPunch) list.get(0);
			// A null record is treated like onEmpty and resets today's buttons.
			if (activity.punchRecord != null) {
				activity.refreshStatus(flag);
			} else {
				if (activity.todayKey.equals(flag)) {
					activity.startStatusText.setSelected(false);
					activity.startStatusText.setText(2131493267);
					activity.startStatusText.setClickable(true);
					activity.startStatusText.setVisibility(View.VISIBLE);

					activity.endStatusText.setSelected(false);
					activity.endStatusText.setText(2131493268);
					activity.endStatusText.setClickable(true);
					activity.endStatusText.setVisibility(View.VISIBLE);
				}
			}
		} else if (listener instanceof PunchResultParser) {
			String message;
			if (flag.equals("0")) {
				message = activity.getString(2131493350);
			} else {
				message = activity.getString(2131493351);
			}
			DialogUtil.postNotification(activity.activity, null, message, message, 0,
					new Intent(), 0, 1);
			DialogUtil.cancelNotification(0, activity.activity);
			// The notification is sent before success is checked, so its text depends only on
			// flag; the record and today's status refresh only when getIsSuccess is 1.
			PunchSuccessInfo punchSuccessInfo = (PunchSuccessInfo) list.get(0);
			if (punchSuccessInfo.getIsSuccess() == 1) {
				activity.punchRecord = punchSuccessInfo.getDayPunchInfo();
				// todayKey is used rather than flag because flag holds "0" or another punch value
				// in this branch.
				activity.refreshStatus(activity.todayKey);
			}

		} else if (listener instanceof StatisticsParser) {
			// Both overlays are hidden even when the statistics object is null.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
			MonthPunchInfo monthPunchList = (MonthPunchInfo) list.get(0);
			if (monthPunchList != null) {
				// Each counter is the count followed by a unit string; a late count of 3, for
				// example, becomes "3" plus that string. The absent count uses a different string.
				activity.dayCell1.setText(new StringBuilder(String.valueOf(monthPunchList.getCompCount()))
						.append(activity.getString(2131493341)).toString());
				activity.dayCell2.setText(new StringBuilder(String.valueOf(monthPunchList.getLateCount()))
						.append(activity.getString(2131493341)).toString());
				activity.dayCell3.setText(new StringBuilder(String.valueOf(monthPunchList.getEarlyCount()))
						.append(activity.getString(2131493341)).toString());
				activity.dayCell4.setText(new StringBuilder(String.valueOf(monthPunchList.getLackCount()))
						.append(activity.getString(2131493341)).toString());
				activity.dayCell5.setText(new StringBuilder(String.valueOf(monthPunchList.getAbsentCount()))
						.append(activity.getString(2131493342)).toString());
				activity.calendarView.setEventSource(monthPunchList);
			}
		} else if (listener instanceof ScheduleParser) {
			IofficeConfig iofficeConfig = (IofficeConfig) list.get(0);
			activity.lateLimit = iofficeConfig.getStart();
			activity.earlyLimit = iofficeConfig.getEnd();
		}
	}
}
