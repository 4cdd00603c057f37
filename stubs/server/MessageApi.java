// Part of the stand-in server: chat (core/Message/*): conversations, messages with attachments, groups.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables (per space):
 * chat_lists {list_id, space_id, gid (0 = one-to-one), uids:[a,b] (one-to-one)},
 * chat_messages {message_id, list_id, space_id, from_uid, to_uid (0 in groups), gid, type
 * (0 text, 1 voice, 2 picture), content, ctime, attach_id, attach_url, attach_name, attach_size,
 * attach_time},
 * chat_list_users {list_id, uid, new_nums, cleared_to}: one user's unread count and the last
 * message id that user deleted the conversation at (older messages are gone for that user),
 * chat_groups {gid, space_id, name, uid (owner), avatar, members:[uid], left:[uid], ctime}
 * (shared with ChatSocket, which relays group notices; left = former members, so a member who
 * quit over HTTP can still announce it), chat_groups_dismissed (dismissed groups, same rows).
 * A list_id is shared by the conversation's users, so a socket notice's list_id names the same
 * conversation on both sides.
 */
final class MessageApi {
  private MessageApi() {}

  static void register(StandInServer s) {
    s.on("core/Message/add_message", MessageApi::send);
    s.on("core/Message/reply_message", MessageApi::send);
    s.on("core/Message/get_message_detail", MessageApi::detail);
    s.on("core/Message/get_message_list", MessageApi::conversations);
    s.on("core/Message/del_list", MessageApi::deleteList);
    s.on("core/Message/create_group", MessageApi::createGroup);
    s.on("core/Message/join_group", MessageApi::joinGroup);
    s.on("core/Message/leave_group", MessageApi::leaveGroup);
    s.on("core/Message/del_group", MessageApi::deleteGroup);
    s.on("core/Message/edit_group", MessageApi::editGroup);
    s.on("core/Message/get_group_list", MessageApi::groupList);
    s.on("core/Message/get_group_detail", MessageApi::groupDetail);
  }

  // ---- messages ----

  /** add_message / reply_message: to_uid "g<gid>" or "<uid>", type, content; file part "pic". */
  static String send(Req r) {
    JSONObject list = conversation(r, r.need("to_uid"), true);
    int type = r.num("type");
    Req.Upload file = r.file("pic");
    if (type == 0 && r.str("content").trim().isEmpty()) throw Req.fail(20403, "消息内容不能为空");
    if (type != 0 && file == null) throw Req.fail(20405, "缺少附件");
    int gid = list.optInt("gid");
    JSONObject m = r.store.insert("chat_messages", "message_id", Reply.obj(
        "list_id", list.optInt("list_id"), "space_id", r.spaceId, "from_uid", r.uid,
        "to_uid", gid > 0 ? 0 : peer(list, r.uid), "gid", gid, "type", type,
        "content", r.str("content"), "ctime", Store.now()));
    if (file != null) {
      String url = r.store.saveFile(file);
      Reply.put(m, "attach_id", Integer.parseInt(url.split("/files/")[1].split("/")[0]));
      Reply.put(m, "attach_url", url);
      Reply.put(m, "attach_name", file.filename);
      Reply.put(m, "attach_size", String.valueOf(file.bytes.length));
      Reply.put(m, "attach_time", r.num("attach_time"));
    }
    for (int uid : participants(r.store, list)) {
      if (uid == r.uid) continue;
      JSONObject st = state(r.store, list.optInt("list_id"), uid);
      Reply.put(st, "new_nums", st.optInt("new_nums") + 1);
    }
    return Reply.ok(messageJson(r, m));
  }

  /** A conversation's messages for the signed-in user, newest first (since_id / max_id / count). */
  static String detail(Req r) {
    JSONObject list = conversation(r, r.need("user_id"), false);
    if (list == null) return Reply.list(new ArrayList<>());
    JSONObject st = state(r.store, list.optInt("list_id"), r.uid);
    Reply.put(st, "new_nums", 0);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : Reply.page(visible(r.store, list, r.uid), "message_id", r)) out.add(messageJson(r, m));
    return Reply.list(out);
  }

  /** The signed-in user's conversations in the space that hold messages, latest first. */
  static String conversations(Req r) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject list : r.store.where("chat_lists", "space_id", r.spaceId)) {
      if (!participants(r.store, list).contains(r.uid)) continue;
      List<JSONObject> msgs = visible(r.store, list, r.uid);
      if (msgs.isEmpty()) continue;
      JSONObject last = msgs.get(msgs.size() - 1);
      JSONObject row = Reply.obj("list_id", list.optInt("list_id"),
          "new_nums", state(r.store, list.optInt("list_id"), r.uid).optInt("new_nums"),
          "total_nums", msgs.size(), "gid", list.optInt("gid"),
          "last_message", lastMessage(last));
      int gid = list.optInt("gid");
      JSONObject who;
      if (gid > 0) {
        JSONObject g = group(r.store, gid);
        if (g == null) continue;
        Reply.put(row, "group_info", groupInfo(g));
        who = r.store.user(last.optInt("from_uid"));
      } else {
        who = r.store.user(peer(list, r.uid));
      }
      if (who != null) Reply.put(row, "user_info", Users.json(r, who));
      rows.add(row);
    }
    rows.sort(Comparator.comparingLong((JSONObject o) -> o.optJSONObject("last_message").optLong("message_id")).reversed());
    int count = r.num("count", 20);
    return Reply.list(rows.subList(0, Math.min(rows.size(), count <= 0 ? 20 : count)));
  }

  /** del_list: list_id, else the one-to-one conversation with to_uid, goes for the signed-in user. */
  static String deleteList(Req r) {
    JSONObject list = null;
    if (r.num("list_id") > 0) {
      list = r.store.find("chat_lists", "list_id", r.num("list_id"));
      if (list != null && (list.optInt("space_id") != r.spaceId || !participants(r.store, list).contains(r.uid))) list = null;
    } else if (r.num("to_uid") > 0) {
      list = conversation(r, String.valueOf(r.num("to_uid")), false);
    }
    if (list == null) throw Req.fail(20404, "会话不存在");
    int lastId = 0;
    for (JSONObject m : r.store.where("chat_messages", "list_id", list.optInt("list_id"))) {
      lastId = Math.max(lastId, m.optInt("message_id"));
    }
    JSONObject st = state(r.store, list.optInt("list_id"), r.uid);
    Reply.put(st, "cleared_to", lastId);
    Reply.put(st, "new_nums", 0);
    return Reply.success(Reply.obj("list_id", list.optInt("list_id")));
  }

  /**
   * The conversation a to_uid/user_id names ("g<gid>": the group's, the signed-in user must be a
   * member; "<uid>": the one-to-one one with a colleague of the space). create: make it when new,
   * else null when there is none.
   */
  private static JSONObject conversation(Req r, String to, boolean create) {
    String key = to.trim();
    if (key.startsWith("g")) {
      int gid = parse(key.substring(1));
      JSONObject g = group(r.store, gid);
      if (g == null || g.optInt("space_id") != r.spaceId) throw Req.fail(20401, "群聊不存在");
      if (!ChatSocket.members(g).contains(r.uid)) throw Req.fail(20402, "你不是该群成员");
      JSONObject list = r.store.find("chat_lists", "gid", gid);
      if (list == null && create) {
        list = r.store.insert("chat_lists", "list_id", Reply.obj("space_id", r.spaceId, "gid", gid));
      }
      return list;
    }
    int uid = parse(key);
    if (r.store.user(uid) == null || r.store.membership(uid, r.spaceId) == null || uid == r.uid) {
      throw Req.fail(20406, "用户不存在");
    }
    for (JSONObject list : r.store.where("chat_lists", "space_id", r.spaceId)) {
      Set<Integer> uids = ChatSocket.ids(list.opt("uids"));
      if (list.optInt("gid") == 0 && uids.contains(uid) && uids.contains(r.uid)) return list;
    }
    if (!create) return null;
    return r.store.insert("chat_lists", "list_id", Reply.obj("space_id", r.spaceId, "gid", 0,
        "uids", new JSONArray(List.of(r.uid, uid))));
  }

  private static int parse(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      throw Req.fail(10001, "参数错误: " + s);
    }
  }

  private static Set<Integer> participants(Store st, JSONObject list) {
    int gid = list.optInt("gid");
    if (gid == 0) return ChatSocket.ids(list.opt("uids"));
    JSONObject g = group(st, gid);
    return g == null ? new LinkedHashSet<>() : ChatSocket.members(g);
  }

  private static int peer(JSONObject list, int me) {
    for (int uid : ChatSocket.ids(list.opt("uids"))) {
      if (uid != me) return uid;
    }
    return 0;
  }

  /** One user's row of a conversation (made on first use). */
  private static JSONObject state(Store st, int listId, int uid) {
    for (JSONObject s : st.where("chat_list_users", "list_id", listId)) {
      if (s.optInt("uid") == uid) return s;
    }
    JSONObject s = Reply.obj("list_id", listId, "uid", uid, "new_nums", 0, "cleared_to", 0);
    st.table("chat_list_users").add(s);
    return s;
  }

  /** The messages the user still has (after the point they deleted the conversation at), oldest first. */
  private static List<JSONObject> visible(Store st, JSONObject list, int uid) {
    int cleared = state(st, list.optInt("list_id"), uid).optInt("cleared_to");
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : st.where("chat_messages", "list_id", list.optInt("list_id"))) {
      if (m.optInt("message_id") > cleared) out.add(m);
    }
    out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("message_id")));
    return out;
  }

  private static final String[] MESSAGE_KEYS = {"message_id", "from_uid", "type", "content", "ctime",
      "attach_id", "attach_url", "attach_name", "attach_size", "attach_time"};

  /** A message as ChatItemParser reads it (message form): its fields, list_id, gid, to_uid and the sender. */
  private static JSONObject messageJson(Req r, JSONObject m) {
    JSONObject o = lastMessage(m);
    Reply.put(o, "list_id", m.optInt("list_id"));
    Reply.put(o, "gid", m.optInt("gid"));
    Reply.put(o, "to_uid", m.optInt("to_uid"));
    JSONObject sender = r.store.user(m.optInt("from_uid"));
    if (sender != null) Reply.put(o, "user_info", Users.json(r, sender));
    return o;
  }

  private static JSONObject lastMessage(JSONObject m) {
    JSONObject o = new JSONObject();
    for (String k : MESSAGE_KEYS) {
      if (m.has(k)) Reply.put(o, k, m.opt(k));
    }
    return o;
  }

  // ---- groups ----

  private static JSONObject group(Store st, int gid) {
    return st.find("chat_groups", "gid", gid);
  }

  /** The group the gid param names in this space, for one of its members. */
  private static JSONObject memberGroup(Req r) {
    JSONObject g = group(r.store, Integer.parseInt(r.need("gid").trim()));
    if (g == null || g.optInt("space_id") != r.spaceId) throw Req.fail(20401, "群聊不存在");
    if (!ChatSocket.members(g).contains(r.uid)) throw Req.fail(20402, "你不是该群成员");
    return g;
  }

  private static String image(JSONObject g) {
    String a = g.optString("avatar");
    return a.isEmpty() ? Store.fileUrl(0, "group_" + g.optInt("gid") + ".png") : a;
  }

  private static JSONObject groupInfo(JSONObject g) {
    return Reply.obj("gid", g.optInt("gid"), "name", g.optString("name"), "avatar", image(g),
        "group_image", image(g));
  }

  /** A group as GroupParser reads it: gid, name, uid (owner), members_nums, group_image, members, member_list. */
  private static JSONObject groupJson(Req r, JSONObject g) {
    Set<Integer> members = ChatSocket.members(g);
    JSONArray ids = new JSONArray();
    JSONArray users = new JSONArray();
    for (int uid : members) {
      ids.put(String.valueOf(uid));
      JSONObject u = r.store.user(uid);
      if (u != null) users.put(Users.json(r, u));
    }
    return Reply.obj("gid", g.optInt("gid"), "name", g.optString("name"), "uid", g.optInt("uid"),
        "members_nums", members.size(), "group_image", image(g), "ctime", g.optLong("ctime"),
        "members", ids, "member_list", users);
  }

  /** uids from "a,b" that are colleagues in the space (else error 20406). */
  private static Set<Integer> colleagues(Req r, String uids) {
    Set<Integer> out = ChatSocket.ids(uids);
    if (out.isEmpty()) throw Req.fail(10001, "缺少参数 users_id");
    for (int uid : out) {
      if (r.store.user(uid) == null || r.store.membership(uid, r.spaceId) == null) throw Req.fail(20406, "用户不存在");
    }
    return out;
  }

  /** create_group: users_id "a,b" plus the creator (owner); an empty name is made of the members' names. */
  static String createGroup(Req r) {
    Set<Integer> members = new LinkedHashSet<>();
    members.add(r.uid);
    members.addAll(colleagues(r, r.need("users_id")));
    if (members.size() < 2) throw Req.fail(20407, "群聊至少需要两人");
    String name = r.str("name").trim();
    if (name.isEmpty()) {
      List<String> names = new ArrayList<>();
      for (int uid : members) names.add(r.store.user(uid).optString("uname"));
      name = String.join("、", names);
    }
    JSONObject g = r.store.insert("chat_groups", "gid", Reply.obj("space_id", r.spaceId, "name", name,
        "uid", r.uid, "avatar", ""));
    ChatSocket.setMembers(g, members);
    return Reply.ok(groupJson(r, g));
  }

  /**
   * join_group: gid, user_id "a,b". A member adds colleagues; anyone of the space may add only
   * themself (the group's QR code). Answers the group plus success.
   */
  static String joinGroup(Req r) {
    JSONObject g = group(r.store, Integer.parseInt(r.need("gid").trim()));
    if (g == null || g.optInt("space_id") != r.spaceId) throw Req.fail(20401, "群聊不存在");
    Set<Integer> adding = colleagues(r, r.need("user_id"));
    Set<Integer> members = ChatSocket.members(g);
    if (!members.contains(r.uid) && !adding.equals(Set.of(r.uid))) throw Req.fail(20402, "你不是该群成员");
    members.addAll(adding);
    ChatSocket.setMembers(g, members);
    return Reply.success(groupJson(r, g));
  }

  /** leave_group: gid, user_id. A member leaves (not the owner: they dismiss); the owner removes others. */
  static String leaveGroup(Req r) {
    JSONObject g = memberGroup(r);
    int uid = r.num("user_id");
    Set<Integer> members = ChatSocket.members(g);
    if (uid == r.uid) {
      if (g.optInt("uid") == r.uid) throw Req.fail(20408, "群主不能退出群聊，请解散群聊");
    } else if (g.optInt("uid") != r.uid) {
      throw Req.fail(20409, "只有群主可以移除成员");
    } else if (!members.contains(uid)) {
      throw Req.fail(20410, "该用户不在群聊中");
    }
    members.remove(uid);
    ChatSocket.setMembers(g, members);
    Set<Integer> left = ChatSocket.ids(g.opt("left"));
    left.add(uid);
    Reply.put(g, "left", new JSONArray(new ArrayList<>(left)));
    return Reply.success();
  }

  /** del_group: the owner dismisses the group; its row moves to chat_groups_dismissed. */
  static String deleteGroup(Req r) {
    JSONObject g = memberGroup(r);
    if (g.optInt("uid") != r.uid) throw Req.fail(20411, "只有群主可以解散群聊");
    r.store.table("chat_groups").remove(g);
    r.store.table("chat_groups_dismissed").add(g);
    return Reply.success();
  }

  /** edit_group: gid, name (a member renames). */
  static String editGroup(Req r) {
    JSONObject g = memberGroup(r);
    String name = r.need("name").trim();
    if (name.isEmpty()) throw Req.fail(10001, "缺少参数 name");
    Reply.put(g, "name", name);
    return Reply.success(Reply.obj("gid", g.optInt("gid"), "name", name));
  }

  /** The signed-in user's groups in the space, newest first. */
  static String groupList(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject g : r.store.where("chat_groups", "space_id", r.spaceId)) {
      if (ChatSocket.members(g).contains(r.uid)) out.add(groupJson(r, g));
    }
    out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("gid")).reversed());
    return Reply.list(out);
  }

  static String groupDetail(Req r) {
    return Reply.ok(groupJson(r, memberGroup(r)));
  }
}
