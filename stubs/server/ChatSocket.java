// Part of the stand-in server: the chat web socket (ws://im.appserver.example:7272/).
package server;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's socket messages (JSON, key "type"):
 * login {oauth_token, from_uid} → {type:"login", status 1|0, ctime, from_uid, client_id}
 * (status 0 closes); pong (heartbeat, no answer);
 * say {to_uid | gid, ...} → relayed to the recipient, or to the group's other members, who are
 * connected (from_uid/from_uname/from_avatar filled in from the session);
 * group {act: create|join|leave|delete|changeName|update, gid, name, members, uids, actor} →
 * applied to table chat_groups, then relayed to the members before and after.
 * All work runs under the store's lock.
 */
public final class ChatSocket extends WebSocketServer {
  private final StandInServer server;
  private final Store store;
  private final Map<Integer, Set<WebSocket>> online = new HashMap<>();
  private final CountDownLatch started = new CountDownLatch(1);
  private volatile Exception startError;
  private int clients;

  ChatSocket(StandInServer server, InetSocketAddress address) {
    super(address);
    this.server = server;
    this.store = server.store;
    setReuseAddr(true);
    setDaemon(true);
    setConnectionLostTimeout(0);
  }

  void startAndWait() throws Exception {
    start();
    if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket did not start");
    if (startError != null) throw startError;
  }

  @Override
  public void onStart() {
    started.countDown();
  }

  @Override
  public void onError(WebSocket conn, Exception ex) {
    if (conn == null) { // the server itself (e.g. the port is taken)
      startError = ex;
      started.countDown();
    } else if (StandInServer.log) {
      System.out.println("[stand-in] socket error: " + ex);
    }
  }

  @Override
  public void onOpen(WebSocket conn, ClientHandshake handshake) {
  }

  @Override
  public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    synchronized (store) {
      Integer uid = conn.getAttachment();
      if (uid != null && online.containsKey(uid)) online.get(uid).remove(conn);
    }
  }

  @Override
  public void onMessage(WebSocket conn, String text) {
    if (StandInServer.log) System.out.println("[stand-in] socket <- " + text);
    JSONObject m;
    try {
      m = new JSONObject(text);
    } catch (JSONException e) {
      return;
    }
    synchronized (store) {
      String type = m.optString("type");
      Integer uid = conn.getAttachment();
      if (type.equals("login")) {
        login(conn, m);
      } else if (uid == null) {
        return; // nothing but login before login
      } else if (type.equals("say")) {
        say(uid, m);
      } else if (type.equals("group")) {
        group(uid, m);
      }
    }
  }

  /** Sends a message to every open socket of a user (for modules: e.g. a push after an HTTP send). */
  public void sendTo(int uid, JSONObject message) {
    synchronized (store) {
      Set<WebSocket> socks = online.get(uid);
      if (socks == null) return;
      String text = Reply.text(message);
      for (WebSocket s : new ArrayList<>(socks)) {
        if (s.isOpen()) s.send(text);
      }
    }
  }

  public boolean isOnline(int uid) {
    synchronized (store) {
      Set<WebSocket> socks = online.get(uid);
      return socks != null && !socks.isEmpty();
    }
  }

  private void login(WebSocket conn, JSONObject m) {
    JSONObject session = store.session(m.optString("oauth_token"));
    int claimed = m.optInt("from_uid");
    boolean ok = session != null && !Store.expired(session)
        && (claimed == 0 || claimed == session.optInt("uid"));
    int uid = ok ? session.optInt("uid") : claimed;
    conn.send(Reply.text(Reply.obj("type", "login", "status", ok ? 1 : 0, "ctime", Store.now(),
        "from_uid", uid, "client_id", ++clients)));
    if (!ok) {
      conn.close();
      return;
    }
    Integer before = conn.getAttachment();
    if (before != null && online.containsKey(before)) online.get(before).remove(conn);
    conn.setAttachment(uid);
    online.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(conn);
  }

  private void say(int from, JSONObject m) {
    JSONObject u = store.user(from);
    Reply.put(m, "from_uid", from);
    if (u != null && m.optString("from_uname").isEmpty()) Reply.put(m, "from_uname", u.optString("uname"));
    if (u != null && m.optString("from_avatar").isEmpty()) Reply.put(m, "from_avatar", Users.avatarUrl(u));
    if (m.optLong("ctime") == 0) Reply.put(m, "ctime", Store.now());
    Set<Integer> to = new LinkedHashSet<>();
    int gid = m.optInt("gid");
    if (gid > 0) {
      JSONObject g = store.find("chat_groups", "gid", gid);
      if (g == null || !members(g).contains(from)) return;
      to.addAll(members(g));
    } else {
      to.add(m.optInt("to_uid"));
    }
    to.remove(from);
    for (int uid : to) sendTo(uid, m);
  }

  private void group(int from, JSONObject m) {
    String act = m.optString("act");
    int gid = m.optInt("gid");
    JSONObject g = store.find("chat_groups", "gid", gid);
    // The app changes a group over HTTP first (MessageApi), then announces it here: a dismissed
    // group is found among the dismissed ones, a member who quit among its former members.
    if (g == null && act.equals("delete")) g = store.find("chat_groups_dismissed", "gid", gid);
    Set<Integer> named = ids(m.opt("uids"));
    named.addAll(ids(m.opt("members")));
    Set<Integer> notify = new LinkedHashSet<>();
    if (g != null) notify.addAll(members(g));
    if (g == null && !act.equals("create")) return;
    if (g != null && !act.equals("create") && !notify.contains(from)
        && !ids(g.opt("left")).contains(from)) return; // not a member
    switch (act) {
      case "create":
        if (g == null) {
          g = Reply.obj("gid", gid > 0 ? gid : store.nextId(), "space_id",
              spaceId(m.optString("space_name")), "name", m.optString("name"), "uid", from,
              "avatar", m.optString("avatar"), "ctime", Store.now());
          named.add(from);
          setMembers(g, named);
          store.table("chat_groups").add(g);
          Reply.put(m, "gid", g.optInt("gid"));
        }
        break;
      case "join":
        Set<Integer> joined = members(g);
        joined.addAll(named);
        setMembers(g, joined);
        break;
      case "leave":
        if (named.isEmpty()) named.addAll(ids(m.opt("actor")));
        if (named.isEmpty()) named.add(from);
        if (!named.equals(Set.of(from)) && g.optInt("uid") != from) return; // only the owner removes others
        Set<Integer> left = members(g);
        left.removeAll(named);
        setMembers(g, left);
        break;
      case "delete":
        if (g.optInt("uid") != from) return; // only the owner
        store.table("chat_groups").remove(g);
        store.table("chat_groups_dismissed").remove(g);
        break;
      case "changeName":
        Reply.put(g, "name", m.optString("name"));
        break;
      default: // update and the like: relay only
        break;
    }
    if (store.table("chat_groups").contains(g)) notify.addAll(members(g));
    notify.addAll(named);
    notify.remove(from);
    for (int uid : notify) sendTo(uid, m);
  }

  private int spaceId(String spaceName) {
    JSONObject s = store.spaceByName(spaceName);
    return s == null ? 0 : s.optInt("space_id");
  }

  /** A group's member uids. */
  static Set<Integer> members(JSONObject group) {
    return ids(group.opt("members"));
  }

  static void setMembers(JSONObject group, Set<Integer> uids) {
    Reply.put(group, "members", new JSONArray(new ArrayList<>(uids)));
  }

  /** uids from a JSON array, a number, or text "12,34". */
  static Set<Integer> ids(Object v) {
    Set<Integer> out = new LinkedHashSet<>();
    List<Object> items = new ArrayList<>();
    if (v instanceof JSONArray) {
      for (int i = 0; i < ((JSONArray) v).length(); i++) items.add(((JSONArray) v).opt(i));
    } else if (v != null && v != JSONObject.NULL) {
      for (String s : String.valueOf(v).split(",")) items.add(s);
    }
    for (Object o : items) {
      try {
        int id = Integer.parseInt(String.valueOf(o).trim());
        if (id > 0) out.add(id);
      } catch (NumberFormatException ignored) {
        // not a uid
      }
    }
    return out;
  }
}
