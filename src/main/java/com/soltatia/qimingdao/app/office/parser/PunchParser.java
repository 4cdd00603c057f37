/*
 * Converts attendance punch JSON into DayPunch objects: one per object in the data array, or one
 * for the whole object when dataKey is absent. PunchResultParser and StatisticsParser reuse this
 * class for their nested punch records.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.DayPunch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PunchParser extends JsonParser<List<DayPunch>> {

	@Override
	public List<DayPunch> parseObject(JSONObject json) {
		List<DayPunch> dayPunchs = new ArrayList<DayPunch>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject object = data.optJSONObject(i);
					if (object != null) {
						DayPunch dayPunch = parsePunch(object);
						dayPunchs.add(dayPunch);
					}
				}
			}
		} else {
			DayPunch dayPunch = parsePunch(json);
			dayPunchs.add(dayPunch);
		}
		return dayPunchs;
	}

	public DayPunch parsePunch(JSONObject json) {
		DayPunch dayPunch = new DayPunch();
		dayPunch.setPunchId(json.optInt("punch_id"));
		dayPunch.setPunchDate(json.optLong("punch_date"));
		// start_work and end_work are scaled from seconds to milliseconds (30 becomes 30000),
		// while punch_date is stored unscaled. A missing time becomes 0.
		dayPunch.setStartWork(json.optLong("start_work") * 1000);
		dayPunch.setEndWork(json.optLong("end_work") * 1000);
		dayPunch.setStartWorkIp(json.optString("start_work_ip"));
		dayPunch.setEndWorkIp(json.optString("end_work_ip"));
		dayPunch.setStartPlace(json.optString("start_place"));
		dayPunch.setStartCoord(json.optString("start_coord"));
		dayPunch.setEndPlace(json.optString("end_place"));
		dayPunch.setEndCoord(json.optString("end_coord"));
		dayPunch.setUid(json.optInt("uid"));
		return dayPunch;
	}

}
