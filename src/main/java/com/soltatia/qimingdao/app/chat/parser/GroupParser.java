/*
 * Parses group JSON into ChatGroup objects. Before parsing, it saves the whole response through
 * GroupDbHelper, which replaces any previous snapshot. The input may hold an array of groups under
 * dataKey or be a single group object. Each group gets its basic fields, the raw "members"
 * strings, and user objects parsed from "member_list".
 */
package com.soltatia.qimingdao.app.chat.parser;

import android.text.TextUtils;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.db.GroupDbHelper;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组列表&群组信息-群下的所有用户
 */
public class GroupParser extends JsonParser {

    @Override
    public List parseObject(JSONObject json) {

        // JSONObject.toString yields at least "{}", so every call overwrites the stored snapshot,
        // even an empty object. A new helper is opened each time, and saveData closes its
        // database.
        if (!TextUtils.isEmpty(json.toString())) {
            new GroupDbHelper(AppContext.getInstance()).saveData(json.toString());
        }

        List list = new ArrayList();
        if (json.has(dataKey)) {
            JSONArray array = json.optJSONArray(dataKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        list.add(parseGroup(obj));
                    }
                }
            }
        } else {
            // Without dataKey, the object is parsed as one group.
            list.add(parseGroup(json));
        }
        return list;
    }

    public ChatGroup parseGroup(JSONObject json) {
        ChatGroup group = new ChatGroup();
        group.setGid(json.optInt("gid"));
        group.setName(json.optString("name"));
        group.setMembersNums(json.optInt("members_nums"));
        group.setUid(json.optInt("uid"));
        group.setGroupImage(json.optString("group_image"));
        // The group keeps its own raw JSON text.
        group.setText(json.toString());

        JSONArray array = json.optJSONArray("members");
        if (array != null) {
            List members = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                try {
                    // Elements that getString cannot return are logged and skipped, so members can
                    // be shorter than the JSON array.
                    members.add(array.getString(i));
                } catch (JSONException e) {
                    Logger.error("GroupParser", e.getMessage());
                }
            }
            group.setMembers(members);
        }

        JSONArray memberArray = json.optJSONArray("member_list");
        if (memberArray != null) {
            UserParser userParser = new UserParser();
            List userList = new ArrayList();
            for (int i = 0; i < memberArray.length(); i++) {
                JSONObject user = memberArray.optJSONObject(i);
                if (user != null) {
                    // Each member object goes through UserParser, and only the first element of
                    // its result is kept. Entries that are not objects are skipped.
                    userList.add(userParser.parseObject(user).get(0));
                }
            }
            group.setMemberList(userList);
        }
        return group;
    }
}
