/*
 * Builds punch statistics records. Each one pairs counters from a nested statistics object with a
 * list of DayPunch entries that PunchParser produces from the list array. parseObject reads one
 * record per object in the data array, or one from the whole object when dataKey is absent.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.DayPunch;
import com.soltatia.qimingdao.app.office.model.MonthPunchInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsParser extends JsonParser<List<MonthPunchInfo>> {

	/**
	 * Entries of the data array that are not objects are skipped. A dataKey whose value is not an
	 * array yields an empty list.
	 */
	@Override
	public List<MonthPunchInfo> parseObject(JSONObject json) throws JSONException {
		List<MonthPunchInfo> infos = new ArrayList<MonthPunchInfo>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject info = data.optJSONObject(i);
					if (info != null) {
						MonthPunchInfo monthPunchInfo = parseStatistics(info);
						infos.add(monthPunchInfo);
					}
				}
			}
		} else {
			MonthPunchInfo monthPunchInfo = parseStatistics(json);
			infos.add(monthPunchInfo);
		}
		return infos;
	}

	public MonthPunchInfo parseStatistics(JSONObject json) throws JSONException {
		// The counters come only from the nested statistics object, never from json itself. Each
		// absent counter defaults to 0 through optInt.
		JSONObject jsonObject = json.optJSONObject("statistics");
		MonthPunchInfo monthPunchInfo = new MonthPunchInfo();
		monthPunchInfo.setPunchBusinessCount(jsonObject
				.optInt("punch_business_count"));
		monthPunchInfo.setPunchLeaveCount(jsonObject.optInt("punch_leave_count"));
		monthPunchInfo.setAbsentCount(jsonObject.optInt("absent_count"));
		monthPunchInfo.setEarlyCount(jsonObject.optInt("early_count"));
		monthPunchInfo.setLackCount(jsonObject.optInt("lack_count"));
		monthPunchInfo.setLateCount(jsonObject.optInt("late_count"));
        monthPunchInfo.setCompCount(jsonObject.optInt("comp_count"));
		// list sits beside statistics at the same level, not inside it. When it is missing or not
		// an array, dayPunchInfos is left unset.
		JSONArray jsonArray = json.optJSONArray("list");
		if (jsonArray != null) {
			PunchParser parser = new PunchParser();
			List<DayPunch> dayPunchs = parser.parseArray(jsonArray);
			monthPunchInfo.setDayPunchInfos(dayPunchs);
		}
		return monthPunchInfo;
	}

}
