// Part of the stand-in server: the contacts area (contact/Contact/*) and the invite mail (core/System/send_email).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Colleagues are the members of the current space. Favourites are per viewer and space
 * ("contact_favorites": uid, user_id, space_id); every user object the server hands out carries
 * is_collect = 1 when it is one of the viewer's favourites. Departments form a tree by parent_id
 * (0 = root). Invitations sent by mail land in "invitations".
 */
final class ContactApi {
  private ContactApi() {}

  private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

  static void register(StandInServer s) {
    s.on("contact/Contact/get_user_contacter", ContactApi::favourites);
    s.on("contact/Contact/get_all_contacter", ContactApi::all);
    s.on("contact/Contact/get_department", ContactApi::departments);
    s.on("contact/Contact/get_department_contacter", ContactApi::departmentUsers);
    s.on("contact/Contact/search_contacter", ContactApi::search);
    s.on("contact/Contact/add_my_contacter", ContactApi::addFavourite);
    s.on("contact/Contact/del_my_contacter", ContactApi::deleteFavourite);
    s.on("core/System/send_email", ContactApi::sendEmail);
    s.userHook((json, row, r) -> {
      if (r.space != null) Reply.put(json, "is_collect", isFavourite(r, row.optInt("uid")) ? 1 : 0);
    });
  }

  static boolean isFavourite(Req r, int userId) {
    return favourite(r, userId) != null;
  }

  private static JSONObject favourite(Req r, int userId) {
    for (JSONObject f : r.store.where("contact_favorites", "uid", r.uid)) {
      if (f.optInt("user_id") == userId && f.optInt("space_id") == r.spaceId) return f;
    }
    return null;
  }

  /** The members of the current space, sorted by first letter, then uid. */
  private static List<JSONObject> members(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (int uid : r.store.spaceUids(r.spaceId)) {
      JSONObject u = r.store.user(uid);
      if (u != null) out.add(u);
    }
    out.sort(Comparator.comparing(Users::firstLetter).thenComparingInt(u -> u.optInt("uid")));
    return out;
  }

  private static List<JSONObject> json(Req r, List<JSONObject> users) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject u : users) out.add(Users.json(r, u));
    return out;
  }

  static String favourites(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject u : members(r)) {
      if (isFavourite(r, u.optInt("uid"))) out.add(u);
    }
    return Reply.list(json(r, out));
  }

  static String all(Req r) {
    return Reply.list(json(r, members(r)));
  }

  /** A department of the current space, or error 20401 (0 is the root and always exists). */
  private static void needDepartment(Req r, int departmentId) {
    if (departmentId == 0) return;
    JSONObject d = r.store.find("departments", "department_id", departmentId);
    if (d == null || d.optInt("space_id") != r.spaceId) throw Req.fail(20401, "部门不存在");
  }

  /** The sub-departments of department_id (0 = the top level). */
  static String departments(Req r) {
    int parent = r.num("department_id");
    needDepartment(r, parent);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject d : r.store.where("departments", "space_id", r.spaceId)) {
      if (d.optInt("parent_id") == parent) {
        out.add(Reply.obj("department_id", d.optInt("department_id"), "title", d.optString("name")));
      }
    }
    return Reply.list(out);
  }

  /** The members whose department is department_id. */
  static String departmentUsers(Req r) {
    int departmentId = r.num("department_id");
    needDepartment(r, departmentId);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject u : members(r)) {
      if (u.optInt("department_id") == departmentId) out.add(u);
    }
    return Reply.list(json(r, out));
  }

  /** Members whose name, login, mail or phone holds key, or whose first letter is key. */
  static String search(Req r) {
    String key = r.need("key").trim().toLowerCase(Locale.ROOT);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject u : members(r)) {
      boolean hit = Users.firstLetter(u).equalsIgnoreCase(key);
      for (String field : new String[] {"uname", "login", "email", "mobile", "tel"}) {
        hit |= u.optString(field).toLowerCase(Locale.ROOT).contains(key);
      }
      if (hit) out.add(u);
    }
    return Reply.list(json(r, out));
  }

  /** user_id must be a member of the current space. */
  private static int needMember(Req r) {
    int userId = r.num("user_id");
    if (userId <= 0 || r.store.membership(userId, r.spaceId) == null) {
      throw Req.fail(20501, "该同事不存在");
    }
    return userId;
  }

  static String addFavourite(Req r) {
    int userId = needMember(r);
    if (isFavourite(r, userId)) throw Req.fail(20502, "已经收藏过该同事");
    r.store.insert("contact_favorites", "id",
        Reply.obj("uid", r.uid, "user_id", userId, "space_id", r.spaceId));
    return Reply.success(Reply.obj("user_id", userId));
  }

  static String deleteFavourite(Req r) {
    int userId = needMember(r);
    JSONObject f = favourite(r, userId);
    if (f == null) throw Req.fail(20503, "没有收藏该同事");
    r.store.table("contact_favorites").remove(f);
    return Reply.success(Reply.obj("user_id", userId));
  }

  /** Invites an address into the current space by mail (a member's address is refused). */
  static String sendEmail(Req r) {
    String email = r.need("email").trim();
    if (!EMAIL.matcher(email).matches()) throw Req.fail(20601, "邮箱格式不正确");
    for (int uid : r.store.spaceUids(r.spaceId)) {
      JSONObject u = r.store.user(uid);
      if (u != null && (email.equalsIgnoreCase(u.optString("email"))
          || email.equalsIgnoreCase(u.optString("login")))) {
        throw Req.fail(20602, "该邮箱的用户已在空间中");
      }
    }
    JSONObject row = r.store.insert("invitations", "invitation_id", Reply.obj("space_id", r.spaceId,
        "uid", r.uid, "email", email, "invite_url", r.space.optString("invite_url")));
    return Reply.success(Reply.obj("invitation_id", row.optInt("invitation_id")));
  }
}
