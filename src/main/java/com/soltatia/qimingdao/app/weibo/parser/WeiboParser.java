/*
 * Builds Weibo objects from JSON, from either an array under dataKey or a single post object.
 * parseWeibo has CollectParser create the object from the same JSON and casts its first element to
 * Weibo. It then adds post fields, attachments from attach_info and a WeiboSource from the
 * top-level source_info.
 */
package com.soltatia.qimingdao.app.weibo.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboParser extends JsonParser {

	@Override
	public List parseObject(JSONObject json) throws JSONException {
		List list = new ArrayList();
		if (json.has(dataKey)) {
			JSONArray jsonW = json.optJSONArray(dataKey);
			if (jsonW != null) {
				for (int i = 0; i < jsonW.length(); i++) {
					JSONObject jsonA = jsonW.optJSONObject(i);
					if (jsonA != null) {
						list.add(parseWeibo(jsonA));
					}
				}
			}
		} else {
			list.add(parseWeibo(json));
		}
		return list;

	}

	public Weibo parseWeibo(JSONObject json) throws JSONException {
		// A new CollectParser runs on the same JSON; its first result must be a Weibo, or the cast
		// throws ClassCastException.
		Weibo w = (Weibo) new CollectParser().parseObject(json).get(0);
		w.setUid(json.optInt("uid"));
		// Set after CollectParser has run, so is_coll replaces any collected value that parser
		// stored.
		w.setCollected(json.optInt("is_coll"));
		w.setFromClient(json.optInt("from_client"));
		w.setType(json.optString("type"));
		// array and object are inherited scratch fields, overwritten on each call.
		array = json.optJSONArray("attach_info");
		if (array != null) {
			AttachmentParser ap = new AttachmentParser();
			w.setAttachs(ap.parseArray(array));
		}
		object = json.optJSONObject("source_info");
		if (object != null) {
			WeiboSourceParser wsp = new WeiboSourceParser();
			w.setSource((WeiboSource) wsp.parseObject(object).get(0));
		}
		return w;
	}

}
