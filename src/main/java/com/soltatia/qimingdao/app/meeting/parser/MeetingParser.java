/*
 * Turns meeting JSON from the server into Meeting objects. parseObject accepts either a wrapper
 * with an array under dataKey or a single meeting object, and returns a list in both cases.
 * parseMeeting first lets CollectParser build the base model from the same object. It then fills
 * the meeting-specific fields, converts times from seconds to milliseconds, and parses members
 * with UserParser.
 */
package com.soltatia.qimingdao.app.meeting.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.meeting.model.Meeting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>类描述：</b>会议的json解析类 <br>
 */
public class MeetingParser extends JsonParser {

    /**
     * Inverts the base class's default choice of whether the JSON is cleaned before parsing.
     */
    @Override
    protected boolean shouldCleanJson() {
        return !super.shouldCleanJson();
    }

    @Override
    public List parseObject(JSONObject json) throws JSONException {
        List list = new ArrayList<Meeting>();
        // When dataKey is present, the list gets one entry per object element and skips elements
        // that are not objects. A value under dataKey that is not an array gives an empty list
        // rather than falling back to the single-object path.
        if (json.has(dataKey)) {
            JSONArray array = json.optJSONArray(dataKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject != null) {
                        list.add(parseMeeting(jsonObject));
                    }
                }
            }
            return list;
        }
        list.add(parseMeeting(json));
        return list;
    }

    public Meeting parseMeeting(JSONObject json) throws JSONException {
        CollectParser parser = new CollectParser();
        JSONObject jsonCollect = json;
        List tempList = parser.parseObject(jsonCollect);
        // The first element CollectParser returns is cast to Meeting, so any other type throws
        // ClassCastException here.
        Meeting meeting = (Meeting) tempList.get(0);

        // 会议标题
        meeting.setTitle(json.getString("title"));
        // getString, getLong and getInt throw JSONException when title, start_time, end_time,
        // place, banner, status or join is missing, which fails the whole parse. Description and
        // summary fall back to empty strings, and so do the detail_url and edit_url values passed
        // on below. Server seconds become milliseconds, e.g. 1500 becomes 1500000.
        meeting.setStartTime(json.getLong("start_time") * 1000L);
        meeting.setEndTime((json.getLong("end_time") * 1000L));
        meeting.setPlace(json.getString("place"));
        meeting.setBanner(json.getString("banner"));
        meeting.setStatus(json.getInt("status"));
        meeting.setJoin(json.getInt("join"));
        meeting.setDescription(json.optString("description"));
        meeting.setSummary(json.optString("summary"));
        // detail_url feeds the dig URL that the detail page loads, and edit_url feeds the comment
        // URL that the item menu opens.
        meeting.buildDigUrl(json.optString("detail_url", ""));
        meeting.buildCommentUrl(json.optString("edit_url", ""));
        // 会议人员列表
        array = json.optJSONArray("member");
        if (array != null) {
            meeting.setMembers(new UserParser().parseArray(array));
        }
        return meeting;
    }
}
