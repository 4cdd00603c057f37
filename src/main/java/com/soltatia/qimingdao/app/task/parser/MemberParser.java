/*
 * Maps task member JSON onto TaskAttachment objects, one per member. parseObject accepts either a
 * bare member object or an array under dataKey, and skips array slots that are not objects.
 */
package com.soltatia.qimingdao.app.task.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.task.model.TaskAttachment;

public class MemberParser extends JsonParser {

	@Override
	public List<?> parseObject(JSONObject jsonObject) {
		List<TaskAttachment> members = new ArrayList<TaskAttachment>();
		JSONArray jsonarray;
		if (!jsonObject.has(dataKey)) {
			members.add(parseMember(jsonObject));
		} else {
			jsonarray = jsonObject.optJSONArray(dataKey);
			if (jsonarray != null) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject json = jsonarray.optJSONObject(i);
					if (json != null) {
						members.add(parseMember(json));
					}
				}
			}
		}
		return members;
	}

	/**
	 * A null json yields a TaskAttachment with no fields set instead of failing.
	 */
	public TaskAttachment parseMember(JSONObject json) {
		TaskAttachment member = new TaskAttachment();
		if (json != null) {
			// Member fields reuse attachment slots: uid is the attach id, the big avatar is the
			// url, and flag is the size.
			member.setAttachId(json.optInt("uid"));
			member.setUrl(json.optString("avatar_big"));
			member.setName(json.optString("uname"));
			member.setSize(json.optInt("flag"));
		}
		return member;
	};

}
