/*
 * Parses count summaries into StatusTime objects. Each one combines a Status built from the status
 * object with a Time2 built from the time object. parseObject reads one summary per object in the
 * data array, or one from the whole object when dataKey is absent.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.Status;
import com.soltatia.qimingdao.app.office.model.StatusTime;
import com.soltatia.qimingdao.app.office.model.Time2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusCountParser extends JsonParser<List<StatusTime>> {

	/**
	 * Array entries that are not objects are skipped. A dataKey whose value is not an array yields
	 * an empty list.
	 */
	@Override
	public List<StatusTime> parseObject(JSONObject json) {
		List<StatusTime> infos = new ArrayList<StatusTime>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject json2 = data.optJSONObject(i);
					if (json2 != null) {
						StatusTime statusTime = parseStatusCount(json2);
						infos.add(statusTime);
					}
				}
			}
		} else {
			StatusTime statusTime = parseStatusCount(json);
			infos.add(statusTime);
		}
		return infos;
	}

	/**
	 * Both nested objects are fetched with optJSONObject and every counter with optInt, so a
	 * missing counter becomes 0 and no JSONException is declared.
	 */
	public StatusTime parseStatusCount(JSONObject json) {
		StatusTime statusTime = new StatusTime();
		JSONObject statusJSONObject = json.optJSONObject("status");
		Status status = new Status();
		status.setAllCount(statusJSONObject.optInt("all_count"));
		status.setRejectCount(statusJSONObject.optInt("reject_count"));
		status.setToCheck(statusJSONObject.optInt("to_check"));
		status.setToCancel(statusJSONObject.optInt("to_cancel"));
		status.setAlreadyCancel(statusJSONObject.optInt("already_cancel"));
		statusTime.setStatus(status);

		// The time object's all_count is stored apart from the status object's all_count, so the
		// two totals can differ.
		JSONObject timeJSONObject = json.optJSONObject("time");
		Time2 time = new Time2();
		time.setAllCount(timeJSONObject.optInt("all_count"));
		time.setTodayCount(timeJSONObject.optInt("today_count"));
		time.setYesterdayCount(timeJSONObject.optInt("yesterday_count"));
		time.setWeekCount(timeJSONObject.optInt("week_count"));
		time.setMonthCount(timeJSONObject.optInt("month_count"));
		statusTime.setTime(time);
		return statusTime;
	}
}
