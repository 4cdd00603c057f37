/*
 * Parses entries with start, end and week fields into IofficeConfig objects. parseObject takes
 * them from each object in the data array, or from the object itself when dataKey is absent. Array
 * entries that are not objects are skipped.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.IofficeConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleParser extends JsonParser<List<IofficeConfig>> {

	@Override
	public List<IofficeConfig> parseObject(JSONObject json) throws JSONException {
		List<IofficeConfig> infos = new ArrayList<IofficeConfig>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.optJSONObject(i);
					if (jsonObject != null) {
						IofficeConfig config = parseSchedule(jsonObject);
						infos.add(config);
					}
				}
			}
		} else {
			IofficeConfig config = parseSchedule(json);
			infos.add(config);
		}
		return infos;
	}

	public IofficeConfig parseSchedule(JSONObject json) throws JSONException {
		IofficeConfig iofficeConfig = new IofficeConfig();
		iofficeConfig.setStart(json.optString("start"));
		iofficeConfig.setEnd(json.optString("end"));
		// week is required: getJSONArray throws if it is missing or not an array, and getInt
		// throws for a value not convertible to int. Order and duplicates are kept, so [1,3,5]
		// becomes the list 1, 3, 5.
		JSONArray weekArray = json.getJSONArray("week");
		List<Integer> weeks = new ArrayList<Integer>();
		for (int j = 0; j < weekArray.length(); j++) {
			weeks.add(weekArray.getInt(j));
		}
		iofficeConfig.setWeekList(weeks);
		return iofficeConfig;
	}

}
