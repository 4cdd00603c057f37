// Part of the stand-in server: the user object in the shape the app's UserParser reads.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * A users row holds: uid, login, password (plain), uname, first_letter, sex (1 male, 2 female),
 * email, mobile, tel, work_position, department_id, boss_uid, crm_per (CRM permission 0/1),
 * level, is_active, is_audit, domain, lang, user_tag ("a、b"), avatar (URL, "" = default),
 * ctime. {@link #json} turns it into the reply object; modules add or change fields of it
 * through {@link StandInServer#userHook} (follow state, counts, is_collect...).
 */
public final class Users {
  private Users() {}

  /** What the app sends as login_password: md5(password + "SAAS") lower-case hex, chars 8..24. */
  public static String clientHash(String password) {
    try {
      byte[] d = MessageDigest.getInstance("MD5")
          .digest((password + "SAAS").getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : d) sb.append(String.format("%02x", b & 0xff));
      return sb.substring(8, 24);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String avatarUrl(JSONObject u) {
    String a = u.optString("avatar");
    return a.isEmpty() ? Store.fileUrl(0, "avatar_" + u.optInt("uid") + ".png") : a;
  }

  /** The department's name, or "". */
  public static String departmentName(Store st, int departmentId) {
    JSONObject d = st.find("departments", "department_id", departmentId);
    return d == null ? "" : d.optString("name");
  }

  /** The user object (UserParser): full form, ctime always set. r.uid is the viewer. */
  public static JSONObject json(Req r, JSONObject u) {
    Store st = r.store;
    String avatar = avatarUrl(u);
    String department = departmentName(st, u.optInt("department_id"));
    JSONObject boss = st.user(u.optInt("boss_uid"));
    JSONObject o = Reply.obj(
        "uid", u.optInt("uid"),
        "crm_per", u.optInt("crm_per"),
        "uname", u.optString("uname"),
        "avatar_big", avatar,
        "avatar_middle", avatar,
        "avatar_small", avatar,
        "department", department,
        "background_img_url", Store.fileUrl(0, "background.png"),
        "follow_state", Reply.obj("following", 0, "follower", 0, "follow_id", 0),
        "ctime", u.optLong("ctime", 1),
        "login", u.optString("login"),
        "is_active", u.optInt("is_active", 1),
        "level", u.optInt("level"),
        "is_audit", u.optInt("is_audit", 1),
        "department_id", u.optInt("department_id"),
        "boss_uid", u.optInt("boss_uid"),
        "domain", u.optString("domain"),
        "sex", u.optInt("sex", 1),
        "lang", u.optString("lang", "zh-cn"),
        "group_icon", "",
        "is_collect", 0,
        "first_letter", firstLetter(u),
        "user_tag", u.optString("user_tag"),
        "user_data", Reply.obj("blog_count", 0, "following_count", 0, "follower_count", 0,
            "feed_count", 0, "favorite_count", 0, "unread_atme", 0, "unread_comment", 0,
            "new_folower_count", 0),
        "user_profile", Reply.obj(
            "mobile", value(u.optString("mobile")),
            "tel", value(u.optString("tel")),
            "work_position", value(u.optString("work_position")),
            "work_leader", value(boss == null ? "" : boss.optString("uname")),
            "department", value(department),
            "email", value(u.optString("email"))));
    for (StandInServer.UserHook h : r.server.userHooks) h.decorate(o, u, r);
    return o;
  }

  private static JSONObject value(String v) {
    return Reply.obj("value", v);
  }

  /** The seeded first_letter, else the upper-cased first Latin letter of the name, else "#". */
  static String firstLetter(JSONObject u) {
    String f = u.optString("first_letter");
    if (!f.isEmpty()) return f;
    String n = u.optString("uname");
    char c = n.isEmpty() ? '#' : Character.toUpperCase(n.charAt(0));
    return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
  }
}
