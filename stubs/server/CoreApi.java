// Part of the stand-in server: the program's start (sign-in, spaces, the user, version, device tokens).
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** core/Oauth2, core/User (start-up part) and core/System endpoints. */
final class CoreApi {
  private CoreApi() {}

  static void register(StandInServer s) {
    s.open("core/Oauth2/authorize_token", CoreApi::authorizeToken);
    s.on("core/User/get_space_list", CoreApi::spaceList);
    s.on("core/User/get_user_info", CoreApi::userInfo);
    s.open("core/System/get_version_num", CoreApi::versionNum);
    s.on("core/User/add_device_token", CoreApi::addDeviceToken);
    s.on("core/User/del_device_token", CoreApi::delDeviceToken);
    s.on("core/System/get_app_statistics", CoreApi::appStatistics);
    s.on("core/Feed/get_all_log", r -> logs(r, 0));
    s.on("core/User/get_user_log", r -> logs(r, r.num("uid")));
  }

  /** The apps whose records feed the home list and the activity logs: app, table, id, title field, verb. */
  private static final String[][] APPS = {
      {"blog", "blogs", "blog_id", "title", "发表了博客"},
      {"meeting", "meetings", "meeting_id", "title", "发起了会议"},
      {"task", "tasks", "task_id", "title", "创建了任务"},
      {"wiki", "wikis", "wiki_id", "title", "编写了知识"},
      {"file", "files", "file_id", "name", "上传了文件"},
      {"calendar", "calendar_events", "event_id", "title", "添加了日程"},
      {"project", "projects", "project_id", "name", "创建了项目"},
      {"crm", "crm_events", "id", "name", "新建了客户活动"},
      {"notice", "announcements", "id", "title", "发布了公告"}};

  private static final String[] APP_TITLES = {"博客", "会议", "任务", "知识库", "文件", "日程", "项目", "客户管理", "公告"};

  /**
   * One home row per app that has records in the space: its newest record, and how many records
   * others added since this user last asked.
   */
  static String appStatistics(Req r) {
    JSONObject seen = null;
    for (JSONObject x : r.store.where("app_statistics_seen", "uid", r.uid)) {
      if (x.optInt("space_id") == r.spaceId) seen = x;
    }
    int since = seen == null ? Integer.MAX_VALUE : seen.optInt("last_id");
    List<JSONObject> out = new ArrayList<>();
    for (int i = 0; i < APPS.length; i++) {
      JSONObject newest = null;
      int fresh = 0;
      for (JSONObject row : r.store.where(APPS[i][1], "space_id", r.spaceId)) {
        if (newest == null || row.optLong("ctime") > newest.optLong("ctime")) newest = row;
        if (row.optInt(APPS[i][2]) > since && author(row) != r.uid) fresh++;
      }
      if (newest != null) {
        out.add(Reply.obj("app_name", APPS[i][0], "title", APP_TITLES[i],
            "content", newest.optString(APPS[i][3]), "default_order", 0, "numCount", fresh));
      }
    }
    if (seen == null) {
      seen = r.store.insert("app_statistics_seen", "id", Reply.obj("uid", r.uid, "space_id", r.spaceId));
    }
    // ids only grow: what others add from now on has a larger one
    Reply.put(seen, "last_id", r.store.nextId());
    return Reply.list(out);
  }

  private static int author(JSONObject row) {
    return row.has("uid") ? row.optInt("uid") : row.optInt("from_uid");
  }

  /**
   * Activity logs of the space (or of one user): the apps' records, grouped by day and, within a
   * day, by user, newest first; paged by log id (min_log_id / max_log_id, limit).
   */
  static String logs(Req r, int uid) {
    List<JSONObject> entries = new ArrayList<>();
    for (String[] app : APPS) {
      for (JSONObject row : r.store.where(app[1], "space_id", r.spaceId)) {
        if (uid == 0 || author(row) == uid) {
          entries.add(Reply.obj("log_id", row.optInt(app[2]), "uid", author(row), "ctime", row.optLong("ctime"),
              "text", app[4] + "「" + row.optString(app[3]) + "」"));
        }
      }
    }
    entries.sort((a, b) -> Long.compare(b.optLong("ctime"), a.optLong("ctime")));
    long max = r.num("max_log_id"), min = r.num("min_log_id");
    int limit = r.num("limit", 20);
    JSONArray days = new JSONArray();
    JSONObject day = null, user = null;
    int count = 0, maxId = 0, minId = 0;
    for (JSONObject e : entries) {
      int id = e.optInt("log_id");
      if (max > 0 && id >= max || min > 0 && id <= min || count == limit) continue;
      count++;
      maxId = Math.max(maxId, id);
      minId = minId == 0 ? id : Math.min(minId, id);
      long date = e.optLong("ctime") - e.optLong("ctime") % 86400;
      if (day == null || day.optLong("date") != date) {
        day = Reply.obj("date", date, "users", new JSONArray());
        days.put(day);
        user = null;
      }
      if (user == null || user.optInt("uid") != e.optInt("uid")) {
        JSONObject u = r.store.user(e.optInt("uid"));
        user = Reply.obj("uid", e.optInt("uid"), "uname", u == null ? "" : u.optString("uname"),
            "avatar_big", u == null ? "" : Users.avatarUrl(u), "logs", new JSONArray());
        day.optJSONArray("users").put(user);
      }
      user.optJSONArray("logs").put(e.optString("text"));
    }
    return Reply.ok(Reply.obj("max_log_id", maxId, "min_log_id", minId, "data", days));
  }

  /** login_name + login_password (the client's md5 form) → {access_token, uid, expires_in}. */
  static String authorizeToken(Req r) {
    JSONObject u = r.store.userByLogin(r.need("login_name").trim());
    if (u == null) throw Req.fail(10102, "账号不存在");
    if (!Users.clientHash(u.optString("password")).equalsIgnoreCase(r.need("login_password"))) {
      throw Req.fail(10103, "密码错误");
    }
    JSONObject session = r.store.newSession(u.optInt("uid"));
    return Reply.ok(Reply.obj("access_token", session.optString("access_token"),
        "uid", u.optInt("uid"), "expires_in", session.optLong("expires_in")));
  }

  /** The signed-in user's spaces, in membership order. */
  static String spaceList(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : r.store.where("space_members", "uid", r.uid)) {
      JSONObject sp = r.store.space(m.optInt("space_id"));
      if (sp != null) out.add(spaceJson(r.store, sp, m));
    }
    return Reply.list(out);
  }

  /**
   * A space as SpaceParser reads it; project_list (the user's projects there) only for an
   * outsider (is_out 1).
   */
  static JSONObject spaceJson(Store st, JSONObject sp, JSONObject membership) {
    int isOut = membership.optInt("is_out");
    JSONObject o = Reply.obj(
        "space_id", sp.optInt("space_id"),
        "space_name", sp.optString("space_name"),
        "space_alias", sp.optString("space_alias"),
        "space_company", sp.optString("space_company"),
        "space_email", sp.optString("space_email"),
        "invite_url", sp.optString("invite_url"),
        "uid", String.valueOf(sp.optInt("uid")),
        "is_out", isOut);
    if (isOut == 1) {
      JSONArray projects = new JSONArray();
      int uid = membership.optInt("uid");
      for (JSONObject p : st.where("projects", "space_id", sp.optInt("space_id"))) {
        if (p.optInt("uid") == uid || ChatSocket.ids(p.opt("members")).contains(uid)) {
          projects.put(Reply.obj("project_id", p.optInt("project_id"), "name", p.optString("name")));
        }
      }
      Reply.put(o, "project_list", projects);
    }
    return o;
  }

  /** uid → that user; else uname → the user of that name in the space; else the signed-in user. */
  static String userInfo(Req r) {
    JSONObject u;
    if (r.num("uid") > 0) {
      u = r.store.user(r.num("uid"));
    } else if (r.has("uname")) {
      u = null;
      for (JSONObject x : r.store.where("users", "uname", r.str("uname").trim())) {
        if (visible(r, x)) u = x;
      }
    } else {
      u = r.user;
    }
    if (u == null || !visible(r, u)) throw Req.fail(10201, "用户不存在");
    return Reply.ok(Users.json(r, u));
  }

  /** A user is visible to the signed-in user when both are in the current space (or it is oneself). */
  private static boolean visible(Req r, JSONObject u) {
    int uid = u.optInt("uid");
    return uid == r.uid || r.space != null && r.store.membership(uid, r.spaceId) != null;
  }

  static String versionNum(Req r) {
    JSONObject set = r.store.settings;
    return Reply.ok(Reply.obj("version_number", set.optString("version_number", "8.3.0"),
        "F7_version_number", set.optString("F7_version_number", "1")));
  }

  /** Binds a push device to the signed-in user (a device belongs to whoever signed in last). */
  static String addDeviceToken(Req r) {
    String device = r.need("device_token");
    r.store.delete("device_tokens", "device_token", device);
    r.store.insert("device_tokens", "id", Reply.obj("uid", r.uid, "device_token", device,
        "client_type", r.num("client_type", 2)));
    return Reply.success(Reply.obj("device_token", device));
  }

  static String delDeviceToken(Req r) {
    String device = r.need("device_token");
    int n = 0;
    for (JSONObject row : r.store.where("device_tokens", "device_token", device)) {
      if (row.optInt("uid") == r.uid) {
        r.store.table("device_tokens").remove(row);
        n++;
      }
    }
    return Reply.success(Reply.obj("deleted", n));
  }
}
