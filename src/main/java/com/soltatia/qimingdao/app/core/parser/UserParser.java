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
            // A dataKey that is not an array gives an empty list, and null array elements are
            // skipped.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject workObj = array.optJSONObject(i);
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
        model.setRawData(root.toString());
        model.setIsActive(root.optInt("uid"));
        model.setUname(root.optString("uname"));
        model.setAvatarMiddle(root.optString("avatar_middle"));
        model.setAvatarSmall(root.optString("avatar_small"));
        model.setAvatarBig(root.optString("avatar_big"));
        model.setDepartment(root.optString("department"));
        model.setUid(root.optInt("crm_per"));
        model.setGroupName(root.optString("background_img_url"));
        // follow_state is optional, and without it the follow fields keep their defaults.
        subObject = root.optJSONObject("follow_state");
        if (subObject != null) {
            model.setFollowing(subObject.optInt("following"));
            model.setFollower(subObject.optInt("follower"));
            model.setFollowId(subObject.optInt("follow_id"));
        }

        // All fields below are read only when ctime is nonzero, so a missing or zero ctime leaves
        // them at their defaults.
        int ctime = root.optInt("ctime");
        if (ctime != 0) {
            model.setCtime(ctime);
            model.setLogin(root.optString("login"));
            model.setIsActive2(root.optInt("is_active"));
            model.setLevel(root.optInt("level"));
            model.setIsAudit(root.optInt("is_audit"));
            model.setDepartmentId(root.optInt("department_id"));
            model.setBossUid(root.optInt("boss_uid"));
            model.setDomain(root.optString("domain"));
            model.setSex(root.optInt("sex"));
            model.setLang(root.optString("lang"));
            model.setGroupIcon(root.optString("group_icon"));
            model.setIsColl(root.optInt("is_collect"));
            model.setFirstLetter(root.optString("first_letter"));
            // optString returns an empty string, not null, for a missing key, so an absent tag
            // list splits into one empty tag. Tags are separated by 、, e.g. "a、b" gives [a, b].
            String userTags = root.optString("user_tag");
            if (userTags != null) {
                model.setUserTags(userTags.split("、"));
            }
            subObject = root.optJSONObject("user_data");
            if (subObject != null) {
                // blog_count is set only when the key exists, while the other counts fall back to
                // 0.
                if (subObject.has("blog_count")) {
                    model.setBlogCount(subObject.optInt("blog_count"));
                }
                model.setFollowingCount(subObject.optInt("following_count"));
                model.setFollowerCount(subObject.optInt("follower_count"));
                model.setFeedCount(subObject.optInt("feed_count"));
                model.setFavoriteCount(subObject.optInt("favorite_count"));
                model.setUnreadAtme(subObject.optInt("unread_atme"));
                model.setUnreadComment(subObject.optInt("unread_comment"));
                model.setNewFollowerCount(subObject.optInt("new_folower_count"));
            }
            subObject = root.optJSONObject("user_profile");
            if (subObject != null) {
                // Each profile entry is expected as an object whose value field holds the text.
                // Only the presence of the key is checked, not its type.
                if (subObject.has("mobile")) {
                    model.setMobile(subObject.optJSONObject("mobile").optString("value"));
                }
                if (subObject.has("tel")) {
                    model.setTel(subObject.optJSONObject("tel").optString("value"));
                }
                if (subObject.has("work_position")) {
                    model.setWorkPosition(subObject.optJSONObject("work_position").optString("value"));
                }
                if (subObject.has("work_leader")) {
                    model.setWorkLeader(subObject.optJSONObject("work_leader").optString("value"));
                }
                if (subObject.has("department")) {
                    // A department in user_profile replaces the top-level department read earlier.
                    model.setDepartment(subObject.optJSONObject("department").optString("value"));
                }
                if (subObject.has("email")) {
                    model.setEmail(subObject.optJSONObject("email").optString("value"));
                }
            }
        }
        return model;
    }
}
