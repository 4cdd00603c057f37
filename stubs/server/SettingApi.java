// Part of the stand-in server: settings and system notices (core/System/feedback, get_system_message, get_notifications_by_app).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Feedback goes to "feedbacks". System notices ("notifications": id, space_id, uid = the
 * receiver, app_name, body, ctime, source_info{source_app, source_model, source_id, ext_id})
 * are per user and space; the overview holds each app's newest notice.
 */
final class SettingApi {
  private SettingApi() {}

  static void register(StandInServer s) {
    s.on("core/System/feedback", SettingApi::feedback);
    s.on("core/System/get_system_message", SettingApi::systemMessages);
    s.on("core/System/get_notifications_by_app", SettingApi::notificationsByApp);
  }

  static String feedback(Req r) {
    String content = r.str("content").trim();
    if (content.isEmpty()) throw Req.fail(10001, "反馈内容不能为空");
    JSONObject row = r.store.insert("feedbacks", "feedback_id",
        Reply.obj("uid", r.uid, "space_id", r.spaceId, "content", content));
    return Reply.success(Reply.obj("feedback_id", row.optInt("feedback_id")));
  }

  /** The viewer's notices in the current space. */
  private static List<JSONObject> mine(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject n : r.store.where("notifications", "uid", r.uid)) {
      if (n.optInt("space_id") == r.spaceId) out.add(n);
    }
    return out;
  }

  /** One row per app: that app's newest notice (largest id), newest apps first. */
  static String systemMessages(Req r) {
    List<JSONObject> all = mine(r);
    all.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("id")).reversed());
    Map<String, JSONObject> newest = new LinkedHashMap<>();
    for (JSONObject n : all) {
      newest.putIfAbsent(n.optString("app_name"), n);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject n : newest.values()) out.add(notice(n));
    return Reply.list(out);
  }

  /** One app's notices, newest first, paged by max_id/count. */
  static String notificationsByApp(Req r) {
    String app = r.need("app_name");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject n : mine(r)) {
      if (n.optString("app_name").equals(app)) rows.add(n);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject n : Reply.page(rows, "id", r)) out.add(notice(n));
    return Reply.list(out);
  }

  private static JSONObject notice(JSONObject n) {
    JSONObject o = Reply.obj("id", n.optInt("id"), "ctime", n.optLong("ctime"),
        "app_name", n.optString("app_name"), "body", n.optString("body"));
    if (n.has("source_info")) Reply.put(o, "source_info", n.opt("source_info"));
    return o;
  }
}
