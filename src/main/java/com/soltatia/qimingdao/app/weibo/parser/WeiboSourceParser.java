/*
 * Builds WeiboSource objects from JSON, either from an array under dataKey or from one source
 * object, which is how WeiboParser and AtmeWeiboParser pass their source_info. parseWeiboSource
 * reads source_* keys with opt accessors, so absent keys give 0 or an empty string. It passes
 * source_content through StringHelper.removeLineBreaks and delegates attachments and the user
 * record to AttachmentParser and UserParser.
 */
package com.soltatia.qimingdao.app.weibo.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboSourceParser extends JsonParser {

	@Override
	public List parseObject(JSONObject json) throws JSONException {
		List list = new ArrayList();
		if (json.has(dataKey)) {
			JSONArray jsonW = json.optJSONArray(dataKey);
			if (jsonW != null) {
				for (int i = 0; i < jsonW.length(); i++) {
					JSONObject jsonA = jsonW.optJSONObject(i);
					if (jsonA != null) {
						list.add(parseWeiboSource(jsonA));
					}
				}
			}
		} else {
			list.add(parseWeiboSource(json));
		}
		return list;

	}

	public WeiboSource parseWeiboSource(JSONObject json) throws JSONException {
		WeiboSource ws = new WeiboSource();
		ws.setId(json.optInt("source_id"));
		ws.setProjectId(json.optInt("project_id"));
		// Stored as read, without the 1000 multiplier AtmeWeiboParser applies to the same key.
		ws.setCtime(json.optInt("source_ctime"));
		ws.setColled(json.optInt("source_colled"));
		ws.setModel(json.optString("source_model"));
		ws.setApp(json.optString("source_app"));
		ws.setType(json.optString("source_type"));
		ws.setTitle(json.optString("source_title"));
		ws.setUrl(json.optString("source_url"));
		// AtmeWeiboParser instead puts source_feedtype into the post's type.
		ws.setFeedType(json.optString("source_feedtype"));
		ws.setContent(StringHelper.removeLineBreaks(json
				.optString("source_content")));
		array = json.optJSONArray("source_attach");
		if (array != null) {
			AttachmentParser ap = new AttachmentParser();
			ws.setAttach(ap.parseArray(array));
		}
		// The callers shown create a fresh WeiboSourceParser, so writing the inherited object
		// field here leaves the caller's own object field untouched.
		object = json.optJSONObject("source_user_info");
		if (object != null) {
			UserParser up = new UserParser();
			ws.setUserInfo((UserModel) up.parseObject(object).get(0));
		}
		return ws;
	}
}
