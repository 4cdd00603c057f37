/*
 * Converts log entries from JSON into LteLog objects: one per object in the data array, or one for
 * the whole object when dataKey is absent. Each entry points to its parent record through a single
 * shared lteId.
 */
package com.soltatia.qimingdao.app.office.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.office.model.LteLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogParser extends JsonParser<List<LteLog>> {

	@Override
	public List<LteLog> parseObject(JSONObject json) throws JSONException {
		List<LteLog> info = new ArrayList<LteLog>();
		if (json.has(dataKey)) {
			JSONArray data = json.optJSONArray(dataKey);
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject json2 = data.optJSONObject(i);
					if (json2 != null) {
						LteLog lteLog = parseLog(json2);
						info.add(lteLog);
					}
				}
			}
		} else {
			LteLog lteLog = parseLog(json);
			info.add(lteLog);
		}
		return info;
	}

	public LteLog parseLog(JSONObject json) throws JSONException {
		LteLog lteLog = new LteLog();
		lteLog.setLogId(json.optInt("log_id"));
		// The three id keys share lteId. If more than one is present, the last checked,
		// remiburse_id, wins.
		if (json.has("leave_id")) {
			lteLog.setLteId(json.getInt("leave_id"));
		}
		if (json.has("business_id")) {
			lteLog.setLteId(json.getInt("business_id"));
		}
		if (json.has("remiburse_id")) {
			lteLog.setLteId(json.getInt("remiburse_id"));
		}
		lteLog.setUid(json.getInt("uid"));
		// ctime arrives in seconds and is stored as raw milliseconds, not a formatted string; for
		// example, 1500 becomes 1500000.
		lteLog.setCtime(json.getLong("ctime") * 1000);
		lteLog.setDescription(json.optString("description"));
		lteLog.setLog(json.getString("log"));
		// user_info is optional here. When present, only the first user from UserParser's list is
		// kept.
		if (json.has("user_info")) {
			UserParser userParser = new UserParser();
			UserModel userModel = (UserModel) userParser.parseObject(json.getJSONObject("user_info")).get(0);
			lteLog.setUser(userModel);
		}
		return lteLog;
	}

}
