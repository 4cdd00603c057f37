// Part of the stand-in server: the CRM area (crm/Crm/*).
package server;

import java.io.UnsupportedEncodingException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Customers ("crm_clients": id, space_id, uid = creator, name, sex 1/2, is_private "0"/"1",
 * private_user [uid], position, customer_type (config id), email, tel, content, ctime), business
 * opportunities ("crm_businesses": id, space_id, uid, name, is_private, private_user [uid],
 * stage, source_id, product (config ids), end_time (seconds), money, money_type, content,
 * customers [client id], ctime) and follow-up events ("crm_events": id, space_id, uid, name,
 * type 1..5, status "0"/"1", start_time, end_time (seconds), address, is_private, is_out,
 * content, private_user [uid], join_users [uid], customers [client id], opports [business id],
 * ctime). The link between a customer and a business is held once, in the business's customers.
 * Choices (sources, stages, products, customer types, event kinds) are the seeded "crm_config"
 * rows (config_id, type, name). A private row is seen by its creator, its private users and (an
 * event) its joined users; only the creator edits or deletes. Users whose crm_per is 0 have no
 * CRM. A row's CRM feeds are the crm feeds of the space whose text names it: {customer} or
 * #business# (the app makes those names links).
 */
final class CrmApi {
  private CrmApi() {}

  private static final ZoneId ZONE = ZoneId.systemDefault();
  private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
  private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-M-d H:m");

  static void register(StandInServer s) {
    s.on("crm/Crm/get_crm_users", CrmApi::users);
    s.on("crm/Crm/get_crm_config", CrmApi::config);
    s.on("crm/Crm/get_crm_clients", CrmApi::clients);
    s.on("crm/Crm/get_crm_client_profile", CrmApi::clientProfile);
    s.on("crm/Crm/create_crm_client", r -> saveClient(r, false));
    s.on("crm/Crm/edit_crm_client", r -> saveClient(r, true));
    s.on("crm/Crm/del_crm_client", CrmApi::deleteClient);
    s.on("crm/Crm/get_crm_client_event", r -> Reply.list(eventsJson(r, "customers", client(r, r.need("client_id")))));
    s.on("crm/Crm/get_crm_client_business", CrmApi::clientBusinesses);
    s.on("crm/Crm/get_crm_client_feed", r -> Reply.list(feeds(r, "{" + client(r, r.need("client_id")).optString("name") + "}")));
    s.on("crm/Crm/get_crm_business", CrmApi::businesses);
    s.on("crm/Crm/get_crm_business_detail", CrmApi::businessDetail);
    s.on("crm/Crm/create_crm_business", r -> saveBusiness(r, false));
    s.on("crm/Crm/edit_crm_business", r -> saveBusiness(r, true));
    s.on("crm/Crm/del_crm_business", CrmApi::deleteBusiness);
    s.on("crm/Crm/get_crm_business_event", r -> Reply.list(eventsJson(r, "opports", business(r, r.need("business_id")))));
    s.on("crm/Crm/get_crm_business_feed", r -> Reply.list(feeds(r, "#" + business(r, r.need("business_id")).optString("name") + "#")));
    s.on("crm/Crm/get_crm_event", CrmApi::events);
    s.on("crm/Crm/get_crm_event_detail", r -> Reply.ok(eventJson(r, event(r, r.need("event_id")))));
    s.on("crm/Crm/create_crm_event", r -> saveEvent(r, false));
    s.on("crm/Crm/edit_crm_event", r -> saveEvent(r, true));
    s.on("crm/Crm/del_crm_event", CrmApi::deleteEvent);
    s.on("crm/Crm/change_event_status", CrmApi::changeStatus);
  }

  // ---- access ----

  /** The viewer must have CRM (crm_per 1). */
  private static void needCrm(Req r) {
    if (r.user.optInt("crm_per") != 1) throw Req.fail(30001, "没有CRM权限");
  }

  private static boolean sees(Req r, JSONObject row) {
    if (row.optInt("space_id") != r.spaceId) return false;
    if (!"1".equals(row.optString("is_private")) || row.optInt("uid") == r.uid) return true;
    return ids(row.opt("private_user")).contains(r.uid) || ids(row.opt("join_users")).contains(r.uid);
  }

  private static JSONObject visible(Req r, String table, Object id, int code, String message) {
    needCrm(r);
    JSONObject row = r.store.find(table, "id", id);
    if (row == null || !sees(r, row)) throw Req.fail(code, message);
    return row;
  }

  private static JSONObject client(Req r, Object id) {
    return visible(r, "crm_clients", id, 30101, "客户不存在");
  }

  private static JSONObject business(Req r, Object id) {
    return visible(r, "crm_businesses", id, 30201, "商机不存在");
  }

  private static JSONObject event(Req r, Object id) {
    return visible(r, "crm_events", id, 30301, "活动不存在");
  }

  private static void needOwner(Req r, JSONObject row) {
    if (row.optInt("uid") != r.uid) throw Req.fail(30002, "只有创建者可以修改或删除");
  }

  /** The rows of a table the viewer sees, newest first. */
  private static List<JSONObject> rows(Req r, String table) {
    needCrm(r);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject row : r.store.where(table, "space_id", r.spaceId)) {
      if (sees(r, row)) out.add(row);
    }
    out.sort(Comparator.comparingInt((JSONObject o) -> o.optInt("id")).reversed());
    return out;
  }

  /** The visible rows whose list key holds id, newest first. */
  private static List<JSONObject> linked(Req r, String table, String key, int id) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject row : rows(r, table)) {
      if (ids(row.opt(key)).contains(id)) out.add(row);
    }
    return out;
  }

  // ---- users and choices ----

  /** The colleagues of the space who have CRM. */
  static String users(Req r) {
    needCrm(r);
    List<JSONObject> out = new ArrayList<>();
    for (int uid : r.store.spaceUids(r.spaceId)) {
      JSONObject u = r.store.user(uid);
      if (u != null && u.optInt("crm_per") == 1) out.add(Users.json(r, u));
    }
    return Reply.list(out);
  }

  static String config(Req r) {
    needCrm(r);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : r.store.where("crm_config", "type", r.need("type"))) out.add(choiceJson(c));
    return Reply.list(out);
  }

  private static JSONObject choice(Req r, String type, int id) {
    for (JSONObject c : r.store.where("crm_config", "type", type)) {
      if (c.optInt("config_id") == id) return c;
    }
    return null;
  }

  /** A choice sent by the app: it must be one of the type's. */
  private static int needChoice(Req r, String key, String type) {
    int id = r.num(key, -1);
    if (choice(r, type, id) == null) throw Req.fail(30003, "选项不存在: " + key);
    return id;
  }

  private static JSONObject choiceJson(JSONObject c) {
    return c == null ? Reply.obj("id", 0, "name", "") : Reply.obj("id", c.optInt("config_id"), "name", c.optString("name"));
  }

  // ---- customers ----

  /** Every visible customer, grouped by the first letter of the name's pinyin. */
  static String clients(Req r) {
    List<JSONObject> list = rows(r, "crm_clients");
    list.sort(Comparator.comparing((JSONObject c) -> initial(c.optString("name")))
        .thenComparing(c -> c.optString("name")));
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : list) out.add(clientJson(r, c, true));
    return Reply.list(out);
  }

  /**
   * By client_name (a visible customer of that name), else by client_id. The name goes first:
   * every URL of the app also carries its own client_id (the app's id, 11).
   */
  static String clientProfile(Req r) {
    if (!r.has("client_name")) return Reply.ok(clientJson(r, client(r, r.need("client_id")), true));
    for (JSONObject c : rows(r, "crm_clients")) {
      if (c.optString("name").equals(r.str("client_name"))) return Reply.ok(clientJson(r, c, true));
    }
    throw Req.fail(30101, "客户不存在");
  }

  static String saveClient(Req r, boolean edit) {
    needCrm(r);
    JSONObject c;
    if (edit) {
      c = client(r, r.need("client_id"));
      needOwner(r, c);
    } else {
      c = Reply.obj("space_id", r.spaceId, "uid", r.uid);
    }
    String isPrivate = "1".equals(r.str("is_private")) ? "1" : "0";
    JSONArray privateUsers = members(r, r.str("private_user"));
    if (isPrivate.equals("1") && privateUsers.length() == 0) throw Req.fail(30004, "请选择可见的同事");
    Reply.put(c, "name", r.need("name").trim());
    Reply.put(c, "sex", r.num("sex", 1) == 2 ? 2 : 1);
    Reply.put(c, "is_private", isPrivate);
    Reply.put(c, "private_user", privateUsers);
    Reply.put(c, "position", r.str("position"));
    Reply.put(c, "customer_type", needChoice(r, "customer_type", "customer"));
    Reply.put(c, "email", r.str("email"));
    Reply.put(c, "tel", r.str("tel"));
    Reply.put(c, "content", r.str("content"));
    Set<Integer> chosen = ids(r.str("business"));
    for (int id : chosen) business(r, id);
    if (!edit) r.store.insert("crm_clients", "id", c);
    int id = c.optInt("id");
    for (JSONObject b : rows(r, "crm_businesses")) {
      Set<Integer> customers = ids(b.opt("customers"));
      boolean changed = chosen.contains(b.optInt("id")) ? customers.add(id) : customers.remove(id);
      if (changed) Reply.put(b, "customers", new JSONArray(new ArrayList<>(customers)));
    }
    return Reply.success(Reply.obj("id", id));
  }

  static String deleteClient(Req r) {
    JSONObject c = client(r, r.need("client_id"));
    needOwner(r, c);
    int id = c.optInt("id");
    r.store.table("crm_clients").remove(c);
    unlink(r, "crm_businesses", "customers", id);
    unlink(r, "crm_events", "customers", id);
    return Reply.success(Reply.obj("id", id));
  }

  static String clientBusinesses(Req r) {
    JSONObject c = client(r, r.need("client_id"));
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject b : linked(r, "crm_businesses", "customers", c.optInt("id"))) out.add(businessJson(r, b, false));
    return Reply.list(out);
  }

  /** The customer object; full adds the businesses, the latest event and the latest feed. */
  private static JSONObject clientJson(Req r, JSONObject c, boolean full) {
    int id = c.optInt("id");
    String avatar = Store.fileUrl(0, "client_" + id + ".png");
    JSONObject o = Reply.obj(
        "id", String.valueOf(id),
        "name", c.optString("name"),
        "is_private", c.optString("is_private"),
        "sex", c.optInt("sex"),
        "content", c.optString("content"),
        "position", c.optString("position"),
        "customer_type", String.valueOf(c.optInt("customer_type")),
        "customer_type_name", choiceJson(choice(r, "customer", c.optInt("customer_type"))).optString("name"),
        "custom_avatar_big", avatar,
        "custom_avatar_middle", avatar,
        "custom_avatar_small", avatar,
        "private_user", usersJson(r, c.opt("private_user")),
        "user_info", userJson(r, c.optInt("uid")),
        "contact", Reply.obj("email", contacts(c, "email"), "tel", contacts(c, "tel")));
    if (!full) return o;
    List<JSONObject> businesses = linked(r, "crm_businesses", "customers", id);
    List<JSONObject> events = linked(r, "crm_events", "customers", id);
    List<JSONObject> feeds = feeds(r, "{" + c.optString("name") + "}");
    JSONArray all = new JSONArray();
    for (JSONObject b : businesses) all.put(businessJson(r, b, false));
    Reply.put(o, "all_opport", all);
    Reply.put(o, "opport_count", businesses.size());
    Reply.put(o, "action_count", events.size());
    Reply.put(o, "feed_count", feeds.size());
    if (!businesses.isEmpty()) Reply.put(o, "customer_opport", businessJson(r, businesses.get(0), false));
    if (!events.isEmpty()) Reply.put(o, "customer_action", eventJson(r, events.get(0)));
    if (!feeds.isEmpty()) Reply.put(o, "feed", feeds.get(0));
    return o;
  }

  private static JSONArray contacts(JSONObject c, String type) {
    JSONArray out = new JSONArray();
    String value = c.optString(type);
    if (!value.isEmpty()) {
      out.put(Reply.obj("id", c.optInt("id") + ":" + type, "type", type, "contact", value,
          "customer_id", String.valueOf(c.optInt("id"))));
    }
    return out;
  }

  /** The short customer form a business or an event carries. */
  private static JSONArray customersJson(Req r, Object list) {
    JSONArray out = new JSONArray();
    for (int id : ids(list)) {
      JSONObject c = r.store.find("crm_clients", "id", id);
      if (c != null && sees(r, c)) {
        out.put(Reply.obj("id", String.valueOf(id), "name", c.optString("name"),
            "position", c.optString("position"), "attach_id", ""));
      }
    }
    return out;
  }

  // ---- businesses ----

  static String businesses(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject b : ProjectApi.page(rows(r, "crm_businesses"), r.num("page", 1))) out.add(businessJson(r, b, false));
    return Reply.list(out);
  }

  /** By business_id, else by business_name (a visible business of that name). */
  static String businessDetail(Req r) {
    if (r.has("business_id")) return Reply.ok(businessJson(r, business(r, r.str("business_id")), true));
    String name = r.need("business_name");
    for (JSONObject b : rows(r, "crm_businesses")) {
      if (b.optString("name").equals(name)) return Reply.ok(businessJson(r, b, true));
    }
    throw Req.fail(30201, "商机不存在");
  }

  /** Create: title, is_private, stage, source_id, time, product; clients, details, users. Edit: no stage; content. */
  static String saveBusiness(Req r, boolean edit) {
    needCrm(r);
    JSONObject b;
    if (edit) {
      b = business(r, r.need("business_id"));
      needOwner(r, b);
    } else {
      b = Reply.obj("space_id", r.spaceId, "uid", r.uid, "money", "", "money_type", "");
      Reply.put(b, "stage", needChoice(r, "stage", "opport_stage"));
    }
    if (!edit || r.has("is_private")) Reply.put(b, "is_private", "1".equals(r.str("is_private")) ? "1" : "0");
    JSONArray privateUsers = members(r, r.str("users"));
    if ("1".equals(b.optString("is_private")) && privateUsers.length() == 0) throw Req.fail(30004, "请选择可见的同事");
    Reply.put(b, "name", r.need("title").trim());
    Reply.put(b, "private_user", privateUsers);
    Reply.put(b, "source_id", needChoice(r, "source_id", "opport"));
    Reply.put(b, "product", needChoice(r, "product", "product"));
    Reply.put(b, "end_time", seconds(r.need("time")));
    Reply.put(b, "content", r.str(edit ? "content" : "details"));
    JSONArray customers = new JSONArray();
    for (int id : ids(r.str("clients"))) customers.put(client(r, id).optInt("id"));
    Reply.put(b, "customers", customers);
    if (!edit) r.store.insert("crm_businesses", "id", b);
    return Reply.success(Reply.obj("id", b.optInt("id")));
  }

  static String deleteBusiness(Req r) {
    JSONObject b = business(r, r.need("business_id"));
    needOwner(r, b);
    int id = b.optInt("id");
    r.store.table("crm_businesses").remove(b);
    unlink(r, "crm_events", "opports", id);
    return Reply.success(Reply.obj("id", id));
  }

  /** The business object; full adds its feeds (the detail screen). The latest event always. */
  private static JSONObject businessJson(Req r, JSONObject b, boolean full) {
    int id = b.optInt("id");
    JSONObject stage = choiceJson(choice(r, "opport_stage", b.optInt("stage")));
    JSONObject o = Reply.obj(
        "id", String.valueOf(id),
        "name", b.optString("name"),
        "source_id", String.valueOf(b.optInt("source_id")),
        "stage", String.valueOf(b.optInt("stage")),
        "product", String.valueOf(b.optInt("product")),
        "end_time", b.optLong("end_time"),
        "money_type", b.optString("money_type"),
        "money", b.optString("money"),
        "content", b.optString("content"),
        "ctime", b.optLong("ctime"),
        "is_private", b.optString("is_private"),
        "private_user", usersJson(r, b.opt("private_user")),
        "customer", customersJson(r, b.opt("customers")),
        "current_stage", stage,
        "opport_source", choiceJson(choice(r, "opport", b.optInt("source_id"))),
        "opport_product", choiceJson(choice(r, "product", b.optInt("product"))),
        "user_info", userJson(r, b.optInt("uid")));
    List<JSONObject> events = linked(r, "crm_events", "opports", id);
    Reply.put(o, "action_count", events.size());
    if (!events.isEmpty()) Reply.put(o, "action", eventJson(r, events.get(0)));
    if (full) {
      List<JSONObject> feeds = feeds(r, "#" + b.optString("name") + "#");
      Reply.put(o, "feed_count", feeds.size());
      if (!feeds.isEmpty()) Reply.put(o, "feed", feeds.get(0));
    }
    return o;
  }

  // ---- events ----

  /** Unfinished first, then finished; newest first within each. */
  private static List<JSONObject> ordered(List<JSONObject> events) {
    List<JSONObject> out = new ArrayList<>(events);
    out.sort(Comparator.comparing((JSONObject e) -> e.optString("status")));
    return out;
  }

  static String events(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject e : ProjectApi.page(ordered(rows(r, "crm_events")), r.num("page", 1))) out.add(eventJson(r, e));
    return Reply.list(out);
  }

  private static List<JSONObject> eventsJson(Req r, String key, JSONObject owner) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject e : ordered(linked(r, "crm_events", key, owner.optInt("id")))) out.add(eventJson(r, e));
    return out;
  }

  /**
   * title, start_time, end_time ("yyyy-M-d H:m" or "yyyy-M-d"), type 1..5; is_out, is_private,
   * place, content, users (private), members (joined), clients, business. Edit: event_id too.
   */
  static String saveEvent(Req r, boolean edit) {
    needCrm(r);
    JSONObject e;
    if (edit) {
      e = event(r, r.need("event_id"));
      needOwner(r, e);
    } else {
      e = Reply.obj("space_id", r.spaceId, "uid", r.uid, "status", "0");
    }
    String isPrivate = "1".equals(r.str("is_private")) ? "1" : "0";
    JSONArray privateUsers = members(r, r.str("users"));
    if (isPrivate.equals("1") && privateUsers.length() == 0) throw Req.fail(30004, "请选择可见的同事");
    long start = seconds(r.need("start_time"));
    long end = seconds(r.need("end_time"));
    if (end < start) throw Req.fail(30005, "结束时间必须晚于开始时间");
    Reply.put(e, "name", r.need("title").trim());
    Reply.put(e, "type", needChoice(r, "type", "action_type"));
    Reply.put(e, "start_time", start);
    Reply.put(e, "end_time", end);
    Reply.put(e, "is_out", "1".equals(r.str("is_out")) ? "1" : "0");
    Reply.put(e, "is_private", isPrivate);
    Reply.put(e, "address", r.str("place"));
    Reply.put(e, "content", r.str("content"));
    Reply.put(e, "private_user", privateUsers);
    Reply.put(e, "join_users", members(r, r.str("members")));
    JSONArray customers = new JSONArray();
    for (int id : ids(r.str("clients"))) customers.put(client(r, id).optInt("id"));
    Reply.put(e, "customers", customers);
    JSONArray opports = new JSONArray();
    for (int id : ids(r.str("business"))) opports.put(business(r, id).optInt("id"));
    Reply.put(e, "opports", opports);
    if (!edit) r.store.insert("crm_events", "id", e);
    return Reply.success(Reply.obj("id", e.optInt("id")));
  }

  static String deleteEvent(Req r) {
    JSONObject e = event(r, r.need("event_id"));
    needOwner(r, e);
    r.store.table("crm_events").remove(e);
    return Reply.success(Reply.obj("id", e.optInt("id")));
  }

  /** status "1" finished, "0" open; anyone who sees the event may change it. */
  static String changeStatus(Req r) {
    JSONObject e = event(r, r.need("event_id"));
    String status = r.need("status");
    if (!status.equals("0") && !status.equals("1")) throw Req.fail(30006, "状态不正确");
    Reply.put(e, "status", status);
    return Reply.success(Reply.obj("id", e.optInt("id"), "status", status));
  }

  private static JSONObject eventJson(Req r, JSONObject e) {
    JSONArray opports = new JSONArray();
    for (int id : ids(e.opt("opports"))) {
      JSONObject b = r.store.find("crm_businesses", "id", id);
      if (b != null && sees(r, b)) opports.put(Reply.obj("id", id, "name", b.optString("name")));
    }
    return Reply.obj(
        "id", String.valueOf(e.optInt("id")),
        "name", e.optString("name"),
        "content", e.optString("content"),
        "ctime", e.optLong("ctime"),
        "status", e.optString("status"),
        "start_time", e.optLong("start_time"),
        "end_time", e.optLong("end_time"),
        "address", e.optString("address"),
        "is_private", e.optString("is_private"),
        "is_out", e.optString("is_out"),
        "type", choiceJson(choice(r, "action_type", e.optInt("type"))),
        "private_user", usersJson(r, e.opt("private_user")),
        "join_users", usersJson(r, e.opt("join_users")),
        "customer", customersJson(r, e.opt("customers")),
        "user_info", userJson(r, e.optInt("uid")),
        "opport", opports);
  }

  // ---- feeds ----

  /** The space's CRM feeds whose text holds mark, newest first, as reply objects. */
  private static List<JSONObject> feeds(Req r, String mark) {
    return FeedApi.feedsMentioning(r, "crm", mark);
  }

  // ---- helpers ----

  private static JSONObject userJson(Req r, int uid) {
    JSONObject u = r.store.user(uid);
    return u == null ? Reply.obj("uid", uid, "uname", "") : Users.json(r, u);
  }

  private static JSONArray usersJson(Req r, Object uids) {
    JSONArray out = new JSONArray();
    for (int uid : ids(uids)) out.put(userJson(r, uid));
    return out;
  }

  /** uids from "12,34" that are members of the space. */
  private static JSONArray members(Req r, String csv) {
    JSONArray out = new JSONArray();
    for (int uid : ids(csv)) {
      if (r.store.membership(uid, r.spaceId) == null) throw Req.fail(30007, "同事不存在: " + uid);
      out.put(uid);
    }
    return out;
  }

  private static Set<Integer> ids(Object v) {
    return ChatSocket.ids(v);
  }

  /** Takes id out of the list key of every row of a table. */
  private static void unlink(Req r, String table, String key, int id) {
    for (JSONObject row : r.store.table(table)) {
      Set<Integer> list = ids(row.opt(key));
      if (list.remove(id)) Reply.put(row, key, new JSONArray(new ArrayList<>(list)));
    }
  }

  /** Epoch seconds of "yyyy-M-d H:m" or "yyyy-M-d" in the machine's zone (the app's). */
  private static long seconds(String text) {
    String t = text.trim();
    try {
      if (t.contains(" ")) return LocalDateTime.parse(t, MINUTE).atZone(ZONE).toEpochSecond();
      return LocalDate.parse(t, DAY).atStartOfDay(ZONE).toEpochSecond();
    } catch (DateTimeParseException e) {
      throw Req.fail(30008, "时间格式不正确: " + text);
    }
  }

  // GB2312 level-1 characters are ordered by pinyin: the first character of each initial.
  private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
  private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

  /** The pinyin initial of a name's first character (Latin letters as themselves), else "#". */
  static String initial(String name) {
    if (name.isEmpty()) return "#";
    char ch = name.charAt(0);
    if (ch < 0x80) return Character.isLetter(ch) ? String.valueOf(Character.toUpperCase(ch)) : "#";
    int value = gb(ch);
    if (value < gb(BOUNDARIES.charAt(0)) || value > gb('座')) return "#";
    int i = BOUNDARIES.length() - 1;
    while (value < gb(BOUNDARIES.charAt(i))) i--;
    return String.valueOf(LETTERS.charAt(i));
  }

  private static int gb(char ch) {
    try {
      byte[] b = String.valueOf(ch).getBytes("GB2312");
      return b.length < 2 ? 0 : ((b[0] & 0xff) << 8) | (b[1] & 0xff);
    } catch (UnsupportedEncodingException e) {
      return 0;
    }
  }
}
