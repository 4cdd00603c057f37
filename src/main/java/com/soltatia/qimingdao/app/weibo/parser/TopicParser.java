/*
 * Builds Topic objects from JSON, either from an array under dataKey or from one topic object.
 * Unlike the other parsers in this package, parseTopic uses getInt and getString.
 */
package com.soltatia.qimingdao.app.weibo.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.weibo.model.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicParser extends JsonParser {

	@Override
    public List parseObject(JSONObject json) throws JSONException {
		List list = new ArrayList();
        if (json.has(dataKey)) {
        	JSONArray jsonTopic = json.optJSONArray(dataKey);

            if (jsonTopic != null) {
                for (int i = 0; i < jsonTopic.length(); i++) {
                    JSONObject jsonA = jsonTopic.optJSONObject(i);
                    if (jsonA != null) {
                        list.add(parseTopic(jsonA));
                    }
                }
            }
        } else {
            list.add(parseTopic(json));
        }
        return list;
	}

	/**
	 * Any missing or non-numeric topic_id, topic_count or ctime, or a missing topic_name, throws
	 * JSONException, which aborts the whole list in parseObject.
	 */
	public Topic parseTopic(JSONObject json) throws JSONException {
		Topic t = new Topic();
		t.setTopicId(json.getInt("topic_id"));
		t.setTopicCount(json.getInt("topic_count"));
		t.setCreateTime(json.getInt("ctime"));
		t.setTopicName(json.getString("topic_name"));
		return t;
	}

}
