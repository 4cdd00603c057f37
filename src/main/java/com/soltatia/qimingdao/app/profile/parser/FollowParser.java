/*
 * Builds Follow objects from JSON. Each object in the dataKey array becomes one Follow; when that
 * key is absent, the top-level object itself is parsed as a single Follow.
 */
package com.soltatia.qimingdao.app.profile.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.profile.model.Follow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowParser extends JsonParser {

	@Override
	public List parseObject(JSONObject jsonObject) throws JSONException {
		List objs = new ArrayList();
		Follow follow = null;
		JSONArray arr = null;
		if (jsonObject.has(dataKey)) {
			arr =  jsonObject.optJSONArray(dataKey);
			// A dataKey value that is not an array gives an empty list, and non-object elements
			// are skipped.
			if (arr == null) {
				return objs;
			}
			for (int i = 0; i < arr.length(); i++) {
				JSONObject result = arr.optJSONObject(i);
				if (result != null) {
					objs.add(parseFollower(result));
				}
			}
			return objs;
		}
		follow = parseFollower(jsonObject);
		objs.add(follow);
		return objs;
	}

	public Follow parseFollower(JSONObject result) throws JSONException {
		Follow follow = new Follow();
		// getInt makes following and follower required: a missing or non-numeric value throws
		// JSONException. A missing follow_id only falls back to a default.
		follow.setFollowing(result.getInt("following"));
		follow.setFollowId(result.optString("follow_id"));
		follow.setFollower(result.getInt("follower"));
		return follow;
	}

}
