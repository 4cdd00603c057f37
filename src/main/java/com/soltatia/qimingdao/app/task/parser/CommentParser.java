/*
 * Turns task comment JSON into TaskStats records, returned as a list of CoreModel. parseObject
 * treats input without the dataKey entry as a single comment, and otherwise walks the array stored
 * under dataKey. Each element goes to parseComment, which maps the fields and parses the nested
 * user_info object with UserParser. Both methods reuse the inherited object field.
 */
package com.soltatia.qimingdao.app.task.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.task.model.TaskStats;

public class CommentParser extends JsonParser {

	@Override
	public List<?> parseObject(JSONObject jsonObject) {
		List<CoreModel> logs = new ArrayList<CoreModel>();
		JSONArray jsonarray;
		JSONObject commentJson;
		if (!jsonObject.has(dataKey)) {
			logs.add(parseComment(jsonObject));
		} else {
			jsonarray = jsonObject.optJSONArray(dataKey);
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					commentJson = jsonarray.optJSONObject(i);
					logs.add(parseComment(commentJson));
				}
			}
		}
		return logs;

	}

	public CoreModel parseComment(JSONObject obj) {
		TaskStats comment = new TaskStats();
		// The whole raw comment JSON is kept as text alongside the mapped fields.
		comment.setText(obj.toString());
		// task_id goes into the total field and log_id into the row id.
		comment.setTotal(obj.optInt("task_id"));
		comment.setRowId(obj.optInt("log_id"));
		// Scaled by 1000, so a ctime of 12 becomes 12000; a missing ctime stays 0.
		comment.setCreateTime(1000L * obj.optLong("ctime"));
		comment.setUid(obj.optInt("uid"));
		comment.setContent(obj.optString("content"));
		// The comment type number is stored through setFinished.
		comment.setFinished(obj.optInt("type"));
		object = obj.optJSONObject("user_info");
		if (object != null) {
			// UserParser returns a list, and only its first element is used as the author.
			comment.setUserInfo((UserModel) new UserParser().parseObject(object).get(0));
		}
		return comment;
	}

}
