/*
 * Turns a JSON response into a list of FollowGroup objects. If the object has the inherited
 * dataKey, each object element of that array becomes one group. Otherwise the object itself is
 * parsed as a single group. Each group's user_lists entries are parsed with UserParser, keeping
 * the first model each call returns.
 */
package com.soltatia.qimingdao.app.profile.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.profile.model.FollowGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowGroupParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) throws JSONException {
		List objs = new ArrayList();
		FollowGroup followGroup = null;
		JSONArray arr = null;
		if (jsonObject.has(dataKey)) {
			arr =  jsonObject.optJSONArray(dataKey);
			// A dataKey value that is not an array gives an empty list. Array elements that are
			// not objects are skipped.
			if (arr == null) {
				return objs;
			}
			for (int i = 0; i < arr.length(); i++) {
				JSONObject result = arr.optJSONObject(i);
				if (result != null) {
					objs.add(parseFollowGroup(result));
				}
			}
			return objs;
		}
		followGroup = parseFollowGroup(jsonObject);
		objs.add(followGroup);
		return objs;
	}

	public FollowGroup parseFollowGroup(JSONObject result) throws JSONException {
		FollowGroup followGroup = new FollowGroup();
		if (result != null) {
			// The opt readers fall back to defaults for missing keys instead of throwing.
			followGroup.setGroupId(result.optInt("follow_group_id"));
			followGroup.setUid(result.optInt("uid"));
			followGroup.setTitle(result.optString("title"));
			JSONArray userJArray = result.optJSONArray("user_lists");
			if (userJArray != null) {
				List usersList = new ArrayList(userJArray.length());
				for (int i = 0; i < userJArray.length(); i++) {
					// getJSONObject throws JSONException for a non-object element, unlike the skip
					// in parseObject, and the whole parse then fails. A new UserParser is made for
					// each user.
					JSONObject json = userJArray.getJSONObject(i);
					usersList.add(new UserParser().parseObject(json).get(0));
				}
				followGroup.setUsers(usersList);
			}
		}
		return followGroup;
	}

}
