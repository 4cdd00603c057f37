// Part of the stand-in server: the meeting area (meeting/Meeting/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Meetings live in table "meetings" ({meeting_id, space_id, uid (creator), title, place,
 * description, start_time, end_time (s), ctime}); seed rows may give start_in/end_in (seconds from
 * the server's start) instead of times, so the seed always holds current and past meetings. Who
 * joined: table "meeting_members" ({meeting_id, uid, join: 1 joined, 2 quit}). A meeting has
 * ended (status 1) once its end_time is past.
 */
final class MeetingApi {
  private MeetingApi() {}

  static void register(StandInServer s) {
    s.on("meeting/Meeting/get_meeting_list", MeetingApi::list);
    s.on("meeting/Meeting/get_meeting_detail", MeetingApi::detail);
    s.on("meeting/Meeting/join_meeting", MeetingApi::join);
    s.on("meeting/Meeting/del_meeting", MeetingApi::delete);
    Items.owner("meeting", "meetings", "meeting_id");
    long now = Store.now();
    for (JSONObject m : s.store.table("meetings")) {
      if (m.has("start_in")) Reply.put(m, "start_time", now + m.optLong("start_in"));
      if (m.has("end_in")) Reply.put(m, "end_time", now + m.optLong("end_in"));
    }
  }

  /**
   * type 0: meetings not ended, soonest first (all of them); type 1: ended meetings, latest end
   * first, 20 a page, max_id (an end_time in s, 0 = first page) keeps those that ended before it.
   */
  static String list(Req r) {
    boolean history = r.num("type") == 1;
    long max = r.num("max_id");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject m : r.store.where("meetings", "space_id", r.spaceId)) {
      if (ended(m) != history) continue;
      if (history && max > 0 && m.optLong("end_time") >= max) continue;
      rows.add(m);
    }
    if (history) {
      rows.sort(Comparator.comparingLong((JSONObject m) -> m.optLong("end_time")).reversed());
    } else {
      rows.sort(Comparator.comparingLong((JSONObject m) -> m.optLong("start_time")));
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : rows) {
      if (history && out.size() == 20) break;
      out.add(json(r, m, r.num("trim_member") != 1));
    }
    return Reply.list(out);
  }

  static String detail(Req r) {
    return Reply.ok(json(r, find(r), true));
  }

  /** type 1 joins, 2 quits; an ended meeting can be neither. */
  static String join(Req r) {
    JSONObject m = find(r);
    int type = r.num("type");
    if (type != 1 && type != 2) throw Req.fail(10001, "参数 type 错误");
    if (ended(m)) throw Req.fail(50102, "会议已结束");
    JSONObject member = member(r.store, m.optInt("meeting_id"), r.uid);
    if (member == null) {
      if (type == 2) throw Req.fail(50103, "你还没有参加该会议");
      r.store.table("meeting_members").add(Reply.obj("meeting_id", m.optInt("meeting_id"), "uid", r.uid, "join", 1));
    } else {
      Reply.put(member, "join", type);
    }
    return Reply.success();
  }

  /** Only the creator may delete a meeting. */
  static String delete(Req r) {
    JSONObject m = find(r);
    if (m.optInt("uid") != r.uid) throw Req.fail(50104, "只能删除自己创建的会议");
    r.store.table("meetings").remove(m);
    r.store.delete("meeting_members", "meeting_id", m.optInt("meeting_id"));
    Items.forget(r.store, "meeting", m.optInt("meeting_id"));
    return Reply.success();
  }

  private static JSONObject find(Req r) {
    JSONObject m = r.store.find("meetings", "meeting_id", r.num("meeting_id"));
    if (m == null || m.optInt("space_id") != r.spaceId) throw Req.fail(50101, "会议不存在");
    return m;
  }

  private static boolean ended(JSONObject m) {
    return m.optLong("end_time") < Store.now();
  }

  private static JSONObject member(Store st, int meetingId, int uid) {
    for (JSONObject x : st.where("meeting_members", "meeting_id", meetingId)) {
      if (x.optInt("uid") == uid) return x;
    }
    return null;
  }

  static JSONObject json(Req r, JSONObject m, boolean members) {
    int id = m.optInt("meeting_id");
    String page = "http://" + r.space.optString("space_name") + ".appserver.example/meeting/Index/";
    JSONObject me = member(r.store, id, r.uid);
    JSONObject o = Items.common(r, "meeting", id, m);
    Reply.put(o, "meeting_id", id);
    Reply.put(o, "content", m.optString("description"));
    Reply.put(o, "start_time", m.optLong("start_time"));
    Reply.put(o, "end_time", m.optLong("end_time"));
    Reply.put(o, "place", m.optString("place"));
    Reply.put(o, "banner", Store.fileUrl(0, "meeting_" + id + ".png"));
    Reply.put(o, "status", ended(m) ? 1 : 0);
    Reply.put(o, "join", me == null ? 0 : me.optInt("join"));
    Reply.put(o, "description", m.optString("description"));
    Reply.put(o, "summary", m.optString("summary"));
    Reply.put(o, "url", page + "share?meeting_id=" + id);
    Reply.put(o, "detail_url", page + "detail?meeting_id=" + id);
    Reply.put(o, "edit_url", page + "edit?meeting_id=" + id);
    if (members) {
      JSONArray a = new JSONArray();
      for (JSONObject x : r.store.where("meeting_members", "meeting_id", id)) {
        JSONObject u = r.store.user(x.optInt("uid"));
        if (x.optInt("join") == 1 && u != null) a.put(Users.json(r, u));
      }
      Reply.put(o, "member", a);
    }
    return o;
  }
}
