/*
 * Turns JSON into AtmeWeibo objects. parseObject accepts either a wrapper holding an array under
 * dataKey or a single post object, and returns a list in both cases. parseAtmeWeibo keeps the raw
 * JSON text and the outer atme_id, then takes every other field from the nested source_info
 * object. It hands nested user, source and attachment JSON to UserParser, WeiboSourceParser and
 * AttachmentParser. Intermediate values go into the inherited object and array fields, which each
 * call overwrites.
 */
package com.soltatia.qimingdao.app.weibo.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtmeWeiboParser extends JsonParser {

	@Override
	public List parseObject(JSONObject json) throws JSONException {

		List list = new ArrayList();
		// If dataKey holds something other than an array, optJSONArray gives null and an empty
		// list is returned; non-object entries are skipped.
		if (json.has(dataKey)) {
			JSONArray jsonW = json.optJSONArray(dataKey);
			if (jsonW != null) {
				for (int i = 0; i < jsonW.length(); i++) {
					JSONObject jsonA = jsonW.optJSONObject(i);
					if (jsonA != null) {
						list.add(parseAtmeWeibo(jsonA));
					}
				}
			}
		} else {
			// Without dataKey the whole object counts as one post, so the list has exactly one
			// element.
			list.add(parseAtmeWeibo(json));
		}
		return list;
	}

	public AtmeWeibo parseAtmeWeibo(JSONObject json) throws JSONException {
		AtmeWeibo w = new AtmeWeibo();
		w.setText(json.toString());
		// Read from the outer object; optInt gives 0 when atme_id is absent.
		w.setRowId(json.optInt("atme_id"));
		object = json.optJSONObject("source_info");
		// With no source_info object, only the raw text and row id are set.
		if (object != null) {
			w.setAtmeId(object.optInt("source_id"));
			w.setContent(object.optString("source_content"));
			w.setTitle2(object.optString("source_app"));
			w.setContent2(object.optString("source_model"));
			w.setTitle(object.optString("source_title"));
			// seconds to milliseconds
			w.setCreateTime(object.optLong("source_ctime") * 1000);
			w.setUrl(object.optString("source_url"));
			w.setCollected(object.optInt("source_colled"));
			w.setType(object.optString("source_feedtype"));
			w.setDigged(object.optInt("is_dig"));
			w.setDigCount(object.optInt("dig_count"));
			JSONObject un = object.optJSONObject("source_user_info");
			if (un != null) {
				UserParser up = new UserParser();
				// Only the first element of the list UserParser returns is used, cast to
				// UserModel.
				w.setUserInfo((UserModel) up.parseObject(un).get(0));
			}
			// The source record comes from a source_info object nested inside the outer
			// source_info, not from the outer one.
			JSONObject mi = object.optJSONObject("source_info");
			if (mi != null) {
				WeiboSourceParser wsp = new WeiboSourceParser();
				w.setSource((WeiboSource) wsp.parseObject(mi).get(0));
			}
			// Each nested parser is a new instance, so the inherited object field still holds
			// source_info when source_attach is read.
			array = object.optJSONArray("source_attach");
			if (array != null) {
				AttachmentParser ap = new AttachmentParser();
				w.setAttachs(ap.parseArray(array));
			}
		}
		return w;
	}
}
