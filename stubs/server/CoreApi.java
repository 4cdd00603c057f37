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
  }

  /** login_name + login_password (the client's md5 form) → {access_token, uid, expires_in}. */
  static String authorizeToken(Req r) {
    JSONObject u = r.store.userByLogin(r.need("login_name").trim());
    if (u == null) throw Req.fail(10102, "账号不存在");
    if (!Users.clientHash(u.optString("password")).equalsIgnoreCase(r.need("login_password"))) {
      throw Req.fail(10103, "密码错误");
    }
    if (u.optInt("is_active", 1) == 0) throw Req.fail(10104, "账号已停用");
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
   * outsider (is_out 1). The app joins spaces with ';', so no value may hold one.
   */
  static JSONObject spaceJson(Store st, JSONObject sp, JSONObject membership) {
    int isOut = membership.optInt("is_out");
    JSONObject o = Reply.obj(
        "space_id", sp.optInt("space_id"),
        "space_name", noSemicolon(sp.optString("space_name")),
        "space_alias", noSemicolon(sp.optString("space_alias")),
        "space_company", noSemicolon(sp.optString("space_company")),
        "space_email", noSemicolon(sp.optString("space_email")),
        "invite_url", noSemicolon(sp.optString("invite_url")),
        "uid", String.valueOf(sp.optInt("uid")),
        "is_out", isOut);
    if (isOut == 1) {
      JSONArray projects = new JSONArray();
      int uid = membership.optInt("uid");
      for (JSONObject p : st.where("projects", "space_id", sp.optInt("space_id"))) {
        if (p.optInt("uid") == uid || ChatSocket.ids(p.opt("members")).contains(uid)) {
          projects.put(Reply.obj("project_id", p.optInt("project_id"), "name", noSemicolon(p.optString("name"))));
        }
      }
      Reply.put(o, "project_list", projects);
    }
    return o;
  }

  private static String noSemicolon(String s) {
    return s.replace(';', '；');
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
