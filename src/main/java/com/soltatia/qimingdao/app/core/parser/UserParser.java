/*
 * Parses user JSON into UserModel objects, either from a wrapper whose dataKey array holds users
 * or from a single bare user object. parseUser always fills the identity, avatar and follow_state
 * fields. The detailed profile fields, the user_data counters and the user_profile contact values
 * are read only when a non-zero ctime is present, which separates a full user record from a short
 * summary. The other parsers call parseObject for a nested user_info block and keep the first
 * element.
 */
package com.soltatia.qimingdao.app.core.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @Description: 用户解析类
 */
public class UserParser extends JsonParser {

    @Override
    public List parseObject(JSONObject root) {
        List<UserModel> userList = new ArrayList<UserModel>();

        // 有些情况返回的数据以dataKey字段索引
        if (root.has(dataKey)) {
            JSONArray array = root.optJSONArray(dataKey);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject workObj = array.optJSONObject(i);
                    // Array entries that are not objects are skipped, so the list can be shorter
                    // than the array.
                    if (workObj != null) {
                        UserModel model = parseUser(workObj);
                        userList.add(model);
                    }
                }

                return userList;
            } else {
                return userList;
            }
        } else {
            UserModel model = parseUser(root);
            userList.add(model);

            return userList;
        }
    }

    public UserModel parseUser(JSONObject root) {
        UserModel model = new UserModel();
        model.setText(root.toString());
        // isActive is first taken from "crm_per". For full records, the "is_active" value read
        // below overwrites it.
        model.setIsActive(root.optInt("crm_per"));
        model.setUname(root.optString("uname"));
        model.setAvatarMiddle(root.optString("avatar_middle"));
        model.setAvatarSmall(root.optString("avatar_small"));
        model.setAvatarBig(root.optString("avatar_big"));
        model.setDepartment(root.optString("department"));
        model.setUid(root.optInt("uid"));
        // groupName is filled from "background_img_url", as the code is written.
        model.setGroupName(root.optString("background_img_url"));
        object = root.optJSONObject("follow_state");
        if (object != null) {
            model.setFollowing(object.optInt("following"));
            model.setFollower(object.optInt("follower"));
            model.setFollowId(object.optInt("follow_id"));
        }

        // optInt gives 0 when ctime is missing, so 0 marks a summary record and the whole block
        // below is skipped.
        int ctime = root.optInt("ctime");
        if (ctime != 0) {
            model.setCtime(ctime);
            model.setLogin(root.optString("login"));
            model.setIsActive(root.optInt("is_active"));
            model.setLevel(root.optInt("level"));
            model.setIsAudit(root.optInt("is_audit"));
            model.setDepartmentId(root.optInt("department_id"));
            model.setBossUid(root.optInt("boss_uid"));
            model.setDomain(root.optString("domain"));
            model.setSex(root.optInt("sex"));
            model.setLang(root.optString("lang"));
            model.setGroupIcon(root.optString("group_icon"));
            model.setIsColl(root.optInt("is_collect"));
            model.setPrefix(root.optString("first_letter"));
            // optString returns an empty string, not null, for a missing key. Tags are split on
            // the Chinese enumeration comma; for example, "A、B" gives ["A", "B"], and an empty
            // value gives a one-element array holding "".
            String userTags = root.optString("user_tag");
            if (userTags != null) {
                model.setUserTags(userTags.split("、"));
            }
            object = root.optJSONObject("user_data");
            if (object != null) {
                // blog_count is set only when the key is present, so otherwise the model keeps its
                // current value. The other counters fall back to 0.
                if (object.has("blog_count")) {
                    model.setBlogCount(object.optInt("blog_count"));
                }
                model.setFollowingCount(object.optInt("following_count"));
                model.setFollowerCount(object.optInt("follower_count"));
                model.setFeedCount(object.optInt("feed_count"));
                model.setFavoriteCount(object.optInt("favorite_count"));
                model.setUnreadAtme(object.optInt("unread_atme"));
                model.setUnreadComment(object.optInt("unread_comment"));
                model.setNewFollowerCount(object.optInt("new_folower_count"));
            }
            // Each profile entry is an object whose "value" field holds the text. A profile
            // "department" replaces the top-level department set earlier.
            object = root.optJSONObject("user_profile");
            if (object != null) {
                if (object.has("mobile")) {
                    model.setMobile(object.optJSONObject("mobile").optString("value"));
                }
                if (object.has("tel")) {
                    model.setTel(object.optJSONObject("tel").optString("value"));
                }
                if (object.has("work_position")) {
                    model.setWorkPosition(object.optJSONObject("work_position").optString("value"));
                }
                if (object.has("work_leader")) {
                    model.setWorkLeader(object.optJSONObject("work_leader").optString("value"));
                }
                if (object.has("department")) {
                    model.setDepartment(object.optJSONObject("department").optString("value"));
                }
                if (object.has("email")) {
                    model.setEmail(object.optJSONObject("email").optString("value"));
                }
            }
        }
        return model;
    }
}
