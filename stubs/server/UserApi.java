// Part of the stand-in server: the user centre (core/User/*: follow, follower lists, profile edit).
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Follows live in table "follows" ({follow_id, uid (who follows), fuid (whom)}), SMS codes in
 * "mobile_codes" ({id, uid, mobile, msgcode}). The user object gets, through a user hook, its
 * follow_state seen by the signed-in user and the counts of user_data.
 */
final class UserApi {
  private UserApi() {}

  static final String FOLLOWS = "follows";

  static void register(StandInServer s) {
    s.on("core/User/dofollow", r -> follow(r, true));
    s.on("core/User/unfollow", r -> follow(r, false));
    s.on("core/User/get_user_followers", r -> followList(r, false));
    s.on("core/User/get_user_followering", r -> followList(r, true));
    s.on("core/User/get_all_followering", UserApi::allFollowing);
    s.on("core/User/my_follow_groups", UserApi::followGroups);
    s.on("core/User/sendMobileVerifyCode", UserApi::sendCode);
    s.on("core/User/edit_user_profile", UserApi::editProfile);
    s.userHook(UserApi::decorate);
  }

  /** follow_state (viewer → user) and the counts the user centre shows. */
  private static void decorate(JSONObject json, JSONObject row, Req r) {
    int uid = row.optInt("uid");
    JSONObject mine = follow(r.store, r.uid, uid);
    Reply.put(json, "follow_state", Reply.obj("following", mine != null ? 1 : 0,
        "follower", follow(r.store, uid, r.uid) != null ? 1 : 0,
        "follow_id", mine != null ? mine.optInt("follow_id") : 0));
    JSONObject data = json.optJSONObject("user_data");
    if (data == null) return;
    Reply.put(data, "following_count", r.store.where(FOLLOWS, "uid", uid).size());
    Reply.put(data, "follower_count", r.store.where(FOLLOWS, "fuid", uid).size());
    int feeds = 0;
    for (JSONObject f : r.store.where(FeedApi.FEEDS, "uid", uid)) {
      if (f.optInt("space_id") == r.spaceId && "core".equals(f.optString("app"))) feeds++;
    }
    Reply.put(data, "feed_count", feeds);
    int blogs = 0;
    for (JSONObject b : r.store.where("blogs", "uid", uid)) if (b.optInt("space_id") == r.spaceId) blogs++;
    Reply.put(data, "blog_count", blogs);
    Reply.put(data, "favorite_count", r.store.where(Items.COLLECTIONS, "uid", uid).size());
  }

  /** The follow row who → whom, or null. */
  static JSONObject follow(Store st, int who, int whom) {
    for (JSONObject f : st.where(FOLLOWS, "uid", who)) if (f.optInt("fuid") == whom) return f;
    return null;
  }

  /** The uids the user follows. */
  static List<Integer> followingUids(Store st, int uid) {
    List<Integer> out = new ArrayList<>();
    for (JSONObject f : st.where(FOLLOWS, "uid", uid)) out.add(f.optInt("fuid"));
    return out;
  }

  /** The member of the current space with this name, or null. */
  static JSONObject byName(Req r, String uname) {
    for (JSONObject u : r.store.where("users", "uname", uname.trim())) {
      if (r.store.membership(u.optInt("uid"), r.spaceId) != null) return u;
    }
    return null;
  }

  /** uid, else uname (a member of the space); with neither, the signed-in user. */
  private static JSONObject target(Req r) {
    JSONObject u = r.num("uid") > 0 ? r.store.user(r.num("uid"))
        : r.has("uname") ? byName(r, r.str("uname")) : r.user;
    if (u == null || u.optInt("uid") != r.uid && r.store.membership(u.optInt("uid"), r.spaceId) == null) {
      throw Req.fail(10201, "用户不存在");
    }
    return u;
  }

  /** Follows or unfollows; answers the new state as FollowParser reads it. */
  static String follow(Req r, boolean on) {
    int whom = target(r).optInt("uid");
    if (whom == r.uid) throw Req.fail(20310, "不能关注自己");
    JSONObject f = follow(r.store, r.uid, whom);
    if (on && f == null) {
      f = r.store.insert(FOLLOWS, "follow_id", Reply.obj("uid", r.uid, "fuid", whom));
    } else if (!on && f != null) {
      r.store.table(FOLLOWS).remove(f);
      f = null;
    }
    return Reply.ok(Reply.obj("following", f != null ? 1 : 0,
        "follower", follow(r.store, whom, r.uid) != null ? 1 : 0,
        "follow_id", f != null ? f.optInt("follow_id") : 0));
  }

  /**
   * Whom the user follows (following) or who follows the user. On one's own list the paging
   * cursor (max_id) is the follow_id, which the reply gives each user; on another's, the uid.
   */
  static String followList(Req r, boolean following) {
    int uid = target(r).optInt("uid");
    boolean own = uid == r.uid;
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : r.store.where(FOLLOWS, following ? "uid" : "fuid", uid)) {
      JSONObject u = r.store.user(f.optInt(following ? "fuid" : "uid"));
      if (u != null) rows.add(Reply.obj("follow_id", f.optInt("follow_id"), "uid", u.optInt("uid"), "user", u));
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject x : Reply.page(rows, own ? "follow_id" : "uid", r)) {
      JSONObject o = Users.json(r, x.optJSONObject("user"));
      if (own) Reply.put(o.optJSONObject("follow_state"), "follow_id", x.optInt("follow_id"));
      out.add(o);
    }
    return Reply.list(out);
  }

  /** Everyone the user (uid, default the signed-in user) follows, by first letter. */
  static String allFollowing(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (int uid : followingUids(r.store, target(r).optInt("uid"))) {
      JSONObject u = r.store.user(uid);
      if (u != null) out.add(Users.json(r, u));
    }
    out.sort((a, b) -> a.optString("first_letter").compareTo(b.optString("first_letter")));
    return Reply.list(out);
  }

  /** The signed-in user's follow groups ({follow_group_id, uid, title, members:[uid]}). */
  static String followGroups(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject g : r.store.where("follow_groups", "uid", r.uid)) {
      List<JSONObject> users = new ArrayList<>();
      for (int uid : ChatSocket.ids(g.opt("members"))) {
        JSONObject u = r.store.user(uid);
        if (u != null) users.add(Users.json(r, u));
      }
      out.add(Reply.obj("follow_group_id", g.optInt("follow_group_id"), "uid", r.uid,
          "title", g.optString("title"), "user_lists", new org.json.JSONArray(users)));
    }
    return Reply.list(out);
  }

  /** An 11-digit mobile gets a 6-digit code (the reply carries it, as the app compares it itself). */
  static String sendCode(Req r) {
    String mobile = r.need("mobile").trim();
    if (!mobile.matches("1\\d{10}")) throw Req.fail(20311, "手机号码格式不正确");
    String code = String.valueOf(100000 + Integer.parseInt(r.store.randomHex(2), 16) % 900000);
    r.store.delete("mobile_codes", "uid", r.uid);
    r.store.insert("mobile_codes", "id", Reply.obj("uid", r.uid, "mobile", mobile, "msgcode", code));
    return Reply.ok(Reply.obj("mobile", mobile, "msgcode", code));
  }

  /**
   * Changes the signed-in user's fields that are sent: phone (with the msgcode sent to it),
   * boss_uid, sex, department_id, position, uname, tel, email; a file part Filedata is the new
   * avatar. Answers the user.
   */
  static String editProfile(Req r) {
    JSONObject u = r.user;
    if (r.has("phone")) {
      JSONObject code = r.store.find("mobile_codes", "uid", r.uid);
      if (code == null || !code.optString("mobile").equals(r.str("phone"))
          || !code.optString("msgcode").equals(r.str("msgcode"))) {
        throw Req.fail(20312, "验证码不正确");
      }
      Reply.put(u, "mobile", r.str("phone"));
      r.store.delete("mobile_codes", "uid", r.uid);
    }
    if (r.has("boss_uid")) {
      if (r.store.membership(r.num("boss_uid"), r.spaceId) == null || r.num("boss_uid") == r.uid) {
        throw Req.fail(20313, "上级不存在");
      }
      Reply.put(u, "boss_uid", r.num("boss_uid"));
    }
    if (r.has("sex")) {
      if (r.num("sex") != 1 && r.num("sex") != 2) throw Req.fail(10001, "性别不正确");
      Reply.put(u, "sex", r.num("sex"));
    }
    if (r.has("department_id")) Reply.put(u, "department_id", r.num("department_id"));
    if (r.params.containsKey("position")) Reply.put(u, "work_position", r.str("position").trim());
    if (r.has("uname")) Reply.put(u, "uname", r.str("uname").trim());
    if (r.params.containsKey("tel")) Reply.put(u, "tel", r.str("tel").trim());
    if (r.params.containsKey("email")) Reply.put(u, "email", r.str("email").trim());
    Req.Upload avatar = r.file("Filedata");
    if (avatar != null) Reply.put(u, "avatar", r.store.saveFile(avatar));
    return Reply.ok(Users.json(r, u));
  }
}
