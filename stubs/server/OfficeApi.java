// Part of the stand-in server: the office area (ioffice/Ioffice/*): leave, travel (business) and
// reimbursement bills with their two-level approval, write-off, logs and attachments; punch-in.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tables: ioffice_bills (one row per bill: kind leave|business|reimb, the bill fields, users and
 * notify as uid arrays, list = reimbursement lines), ioffice_attach, ioffice_logs, ioffice_punch
 * (one row per user and day). The seed table ioffice_config holds per space the working hours
 * (start = late limit, end = early-leave limit, "HH:mm"), the working week days (0 = Sunday) and
 * who is HR (writes off leave and travel) and finance (writes off reimbursements).
 *
 * Approval: the direct leader decides first, then the senior leader (or the senior leader alone
 * when there is no direct leader); the last approval sets status 1 (to be written off). A leader
 * may reject while it is his turn; HR/finance may reject or write off (is_cancel 1) an approved
 * bill. State as the app reads it: (status, is_cancel, is_reject) = (0,0,0) pending, (0,0,1)
 * rejected, (1,0,0) to write off, (1,1,0) written off. The leader whose turn it is gets a system
 * notice (app ioffice) that opens the bill.
 */
final class OfficeApi {
  private OfficeApi() {}

  private static final String BILLS = "ioffice_bills";
  private static final String ATTACH = "ioffice_attach";
  private static final String LOGS = "ioffice_logs";
  private static final String PUNCH = "ioffice_punch";

  /** One of the three bill kinds: its keys, its attach type, its notice model and its name. */
  private enum Kind {
    leave("leave_id", "leaver", "leave_id", "Leave", "ioffice_leave", "请假"),
    business("business_id", "business", "business_id", "Business", "ioffice_business", "出差"),
    reimb("reimburse_id", "reimburse", "remiburse_id", "Reimburse", "ioffice_reimburse", "报销");

    final String idKey;
    final String usersKey;
    final String logKey;
    final String attachType;
    final String model;
    final String label;

    Kind(String idKey, String usersKey, String logKey, String attachType, String model, String label) {
      this.idKey = idKey;
      this.usersKey = usersKey;
      this.logKey = logKey;
      this.attachType = attachType;
      this.model = model;
      this.label = label;
    }
  }

  static void register(StandInServer s) {
    // comments on bills (core/System/*_comment, app_name ioffice) find the bill and its owner here
    Items.owner("ioffice", BILLS, "bill_id");
    String p = "ioffice/Ioffice/";
    s.on(p + "sign_in", r -> punch(r, true));
    s.on(p + "sign_out", r -> punch(r, false));
    s.on(p + "get_punch_conditon", OfficeApi::punchCondition);
    s.on(p + "get_sign_in_message_by_date", OfficeApi::punchByDate);
    s.on(p + "get_sign_in_message_by_month", OfficeApi::punchByMonth);
    s.on(p + "get_config", OfficeApi::config);

    s.on(p + "create_leave", r -> save(r, Kind.leave, false));
    s.on(p + "edit_leave", r -> save(r, Kind.leave, true));
    s.on(p + "create_business", r -> save(r, Kind.business, false));
    s.on(p + "edit_business", r -> save(r, Kind.business, true));
    s.on(p + "create_reimbursement", r -> save(r, Kind.reimb, false));
    s.on(p + "edit_reimb", r -> save(r, Kind.reimb, true));

    s.on(p + "get_leave_list", r -> list(r, Kind.leave));
    s.on(p + "get_business_list", r -> list(r, Kind.business));
    s.on(p + "get_reimb_list", r -> list(r, Kind.reimb));
    s.on(p + "get_leave_status_count", r -> counts(r, Kind.leave));
    s.on(p + "get_business_status_count", r -> counts(r, Kind.business));
    s.on(p + "get_reimb_status_count", r -> counts(r, Kind.reimb));
    s.on(p + "get_leave_detail", r -> detail(r, Kind.leave));
    s.on(p + "get_business_detail", r -> detail(r, Kind.business));
    s.on(p + "get_reimb_detail", r -> detail(r, Kind.reimb));

    s.on(p + "agree_leave", r -> agree(r, Kind.leave));
    s.on(p + "agree_business", r -> agree(r, Kind.business));
    s.on(p + "agree_reimb", r -> agree(r, Kind.reimb));
    s.on(p + "reject_leave", r -> reject(r, Kind.leave));
    s.on(p + "reject_business", r -> reject(r, Kind.business));
    s.on(p + "reject_reimb", r -> reject(r, Kind.reimb));
    s.on(p + "report_back_leave", r -> reportBack(r, Kind.leave));
    s.on(p + "report_back_business", r -> reportBack(r, Kind.business));
    s.on(p + "report_back_reimb", r -> reportBack(r, Kind.reimb));

    s.on(p + "delete_leave", r -> delete(r, Kind.leave));
    s.on(p + "delete_business", r -> delete(r, Kind.business));
    s.on(p + "delete_reimb", r -> delete(r, Kind.reimb));
    s.on(p + "del_attach", OfficeApi::deleteAttach);

    s.on(p + "get_leave_log", r -> logs(r, Kind.leave));
    s.on(p + "get_business_log", r -> logs(r, Kind.business));
    s.on(p + "get_reim_log", r -> logs(r, Kind.reimb));
  }

  // ---- configuration and roles ----

  /** The space's ioffice_config row (a default one when the seed has none). */
  static JSONObject settings(Req r) {
    JSONObject c = r.store.find("ioffice_config", "space_id", r.spaceId);
    if (c != null) return c;
    return Reply.obj("space_id", r.spaceId, "start", "09:00", "end", "18:00",
        "week", new JSONArray(List.of(1, 2, 3, 4, 5)), "hr_uids", new JSONArray(), "finance_uids", new JSONArray());
  }

  static boolean isHr(Req r) {
    return uids(settings(r).opt("hr_uids")).contains(r.uid);
  }

  static boolean isFinance(Req r) {
    return uids(settings(r).opt("finance_uids")).contains(r.uid);
  }

  /** Who writes off this kind: HR for leave and travel, finance for reimbursements. */
  private static boolean isWriter(Req r, Kind k) {
    return k == Kind.reimb ? isFinance(r) : isHr(r);
  }

  static String config(Req r) {
    JSONObject c = settings(r);
    return Reply.ok(Reply.obj("start", c.optString("start"), "end", c.optString("end"),
        "week", new JSONArray(uids(c.opt("week")))));
  }

  // ---- bills ----

  private static JSONObject bill(Req r, Kind k, int id) {
    for (JSONObject b : r.store.where(BILLS, "bill_id", id)) {
      if (b.optString("kind").equals(k.name()) && b.optInt("space_id") == r.spaceId) return b;
    }
    throw Req.fail(20101, "单据不存在或已删除");
  }

  /** The bill the request names by its kind's id key. */
  private static JSONObject named(Req r, Kind k) {
    return bill(r, k, Integer.parseInt(r.need(k.idKey).trim()));
  }

  /** The bill's owner, its leaders, the people it is shared with or copied to, and the writers. */
  private static boolean visible(Req r, Kind k, JSONObject b) {
    int me = r.uid;
    return b.optInt("uid") == me || b.optInt("direct_leader") == me || b.optInt("senior_leader") == me
        || uids(b.opt("users")).contains(me) || uids(b.opt("notify")).contains(me) || isWriter(r, k);
  }

  private static List<JSONObject> visibleBills(Req r, Kind k) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject b : r.store.where(BILLS, "kind", k.name())) {
      if (b.optInt("space_id") == r.spaceId && visible(r, k, b)) out.add(b);
    }
    out.sort(Comparator.comparingLong((JSONObject b) -> b.optLong("ctime"))
        .thenComparingInt(b -> b.optInt("bill_id")).reversed());
    return out;
  }

  /** The status filter index: 0 all, 1 rejected, 2 to check, 3 to write off, 4 written off. */
  private static int state(JSONObject b) {
    int status = b.optInt("status");
    int cancel = b.optInt("is_cancel");
    int reject = b.optInt("is_reject");
    if (status == 0 && cancel == 0 && reject == 1) return 1;
    if (status == 0 && cancel == 0 && reject == 0) return 2;
    if (status == 1 && cancel == 0 && reject == 0) return 3;
    if (status == 1 && cancel == 1 && reject == 0) return 4;
    return 0;
  }

  /** The time filter index a creation time falls in: 1 today, 2 yesterday, 3 this week, 4 this month. */
  private static boolean inTime(long ctime, int time) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(Store.now() * 1000);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    long today = c.getTimeInMillis() / 1000;
    switch (time) {
      case 1:
        return ctime >= today;
      case 2:
        return ctime >= today - 86400 && ctime < today;
      case 3:
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return ctime >= c.getTimeInMillis() / 1000;
      case 4:
        c.set(Calendar.DAY_OF_MONTH, 1);
        return ctime >= c.getTimeInMillis() / 1000;
      default:
        return true;
    }
  }

  static String list(Req r, Kind k) {
    boolean mine = "my".equals(r.str("type"));
    int status = r.num("status");
    int time = r.num("time");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject b : visibleBills(r, k)) {
      if (mine && b.optInt("uid") != r.uid) continue;
      if (status != 0 && state(b) != status) continue;
      if (!inTime(b.optLong("ctime"), time)) continue;
      rows.add(b);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject b : ProjectApi.page(rows, r.num("page", 1))) out.add(json(r, k, b));
    return Reply.list(out);
  }

  static String counts(Req r, Kind k) {
    int[] status = new int[5];
    int[] time = new int[5];
    for (JSONObject b : visibleBills(r, k)) {
      status[0]++;
      status[state(b)]++;
      for (int t = 0; t < 5; t++) {
        if (inTime(b.optLong("ctime"), t)) time[t]++;
      }
    }
    return Reply.ok(Reply.obj(
        "status", Reply.obj("all_count", status[0], "reject_count", status[1], "to_check", status[2],
            "to_cancel", status[3], "already_cancel", status[4]),
        "time", Reply.obj("all_count", time[0], "today_count", time[1], "yesterday_count", time[2],
            "week_count", time[3], "month_count", time[4])));
  }

  static String detail(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (!visible(r, k, b)) throw Req.fail(20102, "你没有查看该单据的权限");
    if (b.optInt("uid") != r.uid) Reply.put(b, "view_count", b.optInt("view_count") + 1);
    return Reply.ok(json(r, k, b));
  }

  /** create_* / edit_*: the form fields, and the files pic0, pic1, ... as attachments. */
  static String save(Req r, Kind k, boolean edit) {
    JSONObject b;
    if (edit) {
      b = named(r, k);
      if (b.optInt("uid") != r.uid) throw Req.fail(20103, "只能修改自己的单据");
      if (!(state(b) == 1 || state(b) == 2 && b.optInt("direct_status") == 0)) {
        throw Req.fail(20104, "单据已进入审批，不能修改");
      }
    } else {
      b = Reply.obj("kind", k.name(), "space_id", r.spaceId, "uid", r.uid, "comment_count", 0,
          "view_count", 0, "repost_count", 0, "is_split", 0, "is_del", 0);
    }
    Reply.put(b, "reason", r.need("title"));
    Reply.put(b, "description", r.str("content"));
    Reply.put(b, "users", new JSONArray(ChatSocket.ids(r.str("users"))));
    Reply.put(b, "direct_leader", r.num("directly_leader"));
    Reply.put(b, "senior_leader", r.num("super_leader"));
    if (k == Kind.reimb) {
      List<String> dates = csv(r.str("start_time"));
      List<String> types = csv(r.str("type"));
      List<String> moneys = csv(r.str("money"));
      List<String> moneyTypes = csv(r.str("money_type"));
      if (moneys.isEmpty() || dates.size() != moneys.size() || types.size() != moneys.size()
          || moneyTypes.size() != moneys.size()) {
        throw Req.fail(10001, "费用明细不完整");
      }
      JSONArray lines = new JSONArray();
      for (int i = 0; i < moneys.size(); i++) {
        lines.put(Reply.obj("list_id", r.store.nextId(), "date", seconds(dates.get(i), "yyyy-MM-dd"),
            "type", Integer.parseInt(types.get(i)), "money_type", Integer.parseInt(moneyTypes.get(i)),
            "money", moneys.get(i)));
      }
      Reply.put(b, "list", lines);
      Reply.put(b, "type", 0);
      Reply.put(b, "money", "");
      Reply.put(b, "money_type", 0);
    } else {
      Reply.put(b, "start_time", seconds(r.need("start_time"), "yyyy-MM-dd HH:mm"));
      Reply.put(b, "end_time", seconds(r.need("end_time"), "yyyy-MM-dd HH:mm"));
      Reply.put(b, "notify", new JSONArray(ChatSocket.ids(r.str("notify_users"))));
      if (k == Kind.leave) {
        Reply.put(b, "type", r.num("type"));
      } else {
        Reply.put(b, "money", r.str("money"));
        Reply.put(b, "money_type", r.num("money_type", 1));
      }
    }
    // a new or changed bill goes (back) to its leaders
    Reply.put(b, "status", 0);
    Reply.put(b, "is_cancel", 0);
    Reply.put(b, "is_reject", 0);
    Reply.put(b, "direct_status", 0);
    Reply.put(b, "senior_status", 0);
    Reply.put(b, "mtime", Store.now());
    if (!edit) r.store.insert(BILLS, "bill_id", b);
    int id = b.optInt("bill_id");
    for (Req.Upload f : r.files) {
      String url = r.store.saveFile(f);
      String name = f.filename == null ? "" : f.filename;
      int dot = name.lastIndexOf('.');
      r.store.insert(ATTACH, "attach_id", Reply.obj("kind", k.name(), "parent_id", id, "attach_name", name,
          "attach_url", url, "extension", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT),
          "size", String.valueOf(f.bytes.length)));
    }
    log(r, k, id, edit ? "修改了申请" : "提交了申请");
    noticeNextLeader(r, k, b);
    return Reply.success(json(r, k, b));
  }

  static String agree(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (state(b) == 2 && b.optInt("direct_leader") == r.uid && b.optInt("direct_status") == 0) {
      Reply.put(b, "direct_status", 1);
      if (b.optInt("senior_leader") == 0) Reply.put(b, "status", 1);
    } else if (state(b) == 2 && seniorsTurn(r, b)) {
      Reply.put(b, "senior_status", 1);
      Reply.put(b, "status", 1);
    } else {
      throw Req.fail(20301, "你不能审批该单据");
    }
    noticeNextLeader(r, k, b);
    return acted(r, k, b, "同意了申请");
  }

  static String reject(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (state(b) == 2 && b.optInt("direct_leader") == r.uid && b.optInt("direct_status") == 0) {
      Reply.put(b, "direct_status", 2);
    } else if (state(b) == 2 && seniorsTurn(r, b)) {
      Reply.put(b, "senior_status", 2);
    } else if (state(b) == 3 && isWriter(r, k)) {
      Reply.put(b, "status", 0);
    } else {
      throw Req.fail(20301, "你不能驳回该单据");
    }
    Reply.put(b, "is_reject", 1);
    return acted(r, k, b, "驳回了申请");
  }

  static String reportBack(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (state(b) != 3 || !isWriter(r, k)) throw Req.fail(20302, "你不能核销该单据");
    Reply.put(b, "is_cancel", 1);
    return acted(r, k, b, k == Kind.leave ? "确认销假" : "确认核销");
  }

  private static boolean seniorsTurn(Req r, JSONObject b) {
    return b.optInt("senior_leader") == r.uid && b.optInt("senior_status") == 0
        && (b.optInt("direct_status") == 1 || b.optInt("direct_leader") == 0);
  }

  private static String acted(Req r, Kind k, JSONObject b, String what) {
    Reply.put(b, "mtime", Store.now());
    log(r, k, b.optInt("bill_id"), what);
    return Reply.success(json(r, k, b));
  }

  /** The owner deletes a bill while it is rejected or not yet decided by the direct leader. */
  static String delete(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (b.optInt("uid") != r.uid) throw Req.fail(20103, "只能删除自己的单据");
    if (!(state(b) == 1 || state(b) == 2 && b.optInt("direct_status") == 0)) {
      throw Req.fail(20104, "单据已进入审批，不能删除");
    }
    int id = b.optInt("bill_id");
    r.store.table(BILLS).remove(b);
    r.store.table(ATTACH).removeIf(a -> a.optInt("parent_id") == id);
    r.store.table(LOGS).removeIf(l -> l.optInt("bill_id") == id);
    Items.forget(r.store, "ioffice", id);
    return Reply.success();
  }

  /** del_attach: source_id (bill), attach_id, type Leave|Business|Reimburse; the owner only. */
  static String deleteAttach(Req r) {
    Kind k = null;
    for (Kind x : Kind.values()) {
      if (x.attachType.equalsIgnoreCase(r.str("type"))) k = x;
    }
    if (k == null) throw Req.fail(10001, "参数 type 无效");
    JSONObject b = bill(r, k, r.num("source_id"));
    if (b.optInt("uid") != r.uid) throw Req.fail(20103, "只能修改自己的单据");
    int bid = b.optInt("bill_id");
    int aid = r.num("attach_id");
    if (!r.store.table(ATTACH).removeIf(a -> a.optInt("attach_id") == aid && a.optInt("parent_id") == bid)) {
      throw Req.fail(20105, "附件不存在");
    }
    return Reply.success();
  }

  static String logs(Req r, Kind k) {
    JSONObject b = named(r, k);
    if (!visible(r, k, b)) throw Req.fail(20102, "你没有查看该单据的权限");
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject l : r.store.where(LOGS, "bill_id", b.optInt("bill_id"))) {
      JSONObject u = r.store.user(l.optInt("uid"));
      out.add(Reply.obj("log_id", l.optInt("log_id"), k.logKey, l.optInt("bill_id"), "uid", l.optInt("uid"),
          "ctime", l.optLong("ctime"), "log", l.optString("log"), "description", l.optString("description"),
          "user_info", u == null ? null : Users.json(r, u)));
    }
    out.sort(Comparator.comparingInt((JSONObject l) -> l.optInt("log_id")).reversed());
    return Reply.list(out);
  }

  /**
   * A system notice (app ioffice, read by core/System/get_notifications_by_app) to the leader
   * whose decision a pending bill now waits for.
   */
  private static void noticeNextLeader(Req r, Kind k, JSONObject b) {
    if (state(b) != 2) return;
    int to = b.optInt("direct_leader") > 0 && b.optInt("direct_status") == 0 ? b.optInt("direct_leader")
        : b.optInt("senior_status") == 0 ? b.optInt("senior_leader") : 0;
    JSONObject owner = r.store.user(b.optInt("uid"));
    if (to <= 0 || owner == null) return;
    r.store.insert("notifications", "id", Reply.obj("space_id", r.spaceId, "uid", to, "app_name", "ioffice",
        "body", owner.optString("uname") + "的" + k.label + "申请等你审批：" + b.optString("reason"),
        "source_info", Reply.obj("source_app", "ioffice", "source_model", k.model,
            "source_id", b.optInt("bill_id"), "ext_id", 0)));
  }

  private static void log(Req r, Kind k, int billId, String what) {
    r.store.insert(LOGS, "log_id", Reply.obj("kind", k.name(), "bill_id", billId, "uid", r.uid,
        "log", r.user.optString("uname") + what, "description", what));
  }

  /** The bill in the shape LeaveParser reads, for the viewer r. */
  static JSONObject json(Req r, Kind k, JSONObject b) {
    int id = b.optInt("bill_id");
    JSONObject o = Reply.obj(k.idKey, id, "uid", b.optInt("uid"), "type", b.optInt("type"),
        "reason", b.optString("reason"), "description", b.optString("description"),
        "direct_leader", b.optInt("direct_leader"), "direct_status", b.optInt("direct_status"),
        "senior_leader", b.optInt("senior_leader"), "senior_status", b.optInt("senior_status"),
        "is_reject", b.optInt("is_reject"), "is_cancel", b.optInt("is_cancel"), "status", b.optInt("status"),
        "comment_count", Items.comments(r.store, "ioffice", id), "view_count", b.optInt("view_count"),
        "repost_count", b.optInt("repost_count"), "is_split", 0, "is_del", 0,
        "parent_leave_id", 0, "parent_business_id", 0,
        "ctime", b.optLong("ctime"), "mtime", b.optLong("mtime"),
        "is_hr", isHr(r), "is_finace", isFinance(r));
    Reply.put(o, "user_info", userJson(r, b.optInt("uid")));
    JSONArray users = new JSONArray();
    for (int uid : uids(b.opt("users"))) {
      JSONObject u = userJson(r, uid);
      if (u != null) users.put(u);
    }
    Reply.put(o, k.usersKey, users);
    if (b.optInt("direct_leader") > 0) Reply.put(o, "direct_info", userJson(r, b.optInt("direct_leader")));
    if (b.optInt("senior_leader") > 0) Reply.put(o, "senior_info", userJson(r, b.optInt("senior_leader")));
    JSONArray attach = new JSONArray();
    for (JSONObject a : r.store.where(ATTACH, "parent_id", id)) {
      String url = a.optString("attach_url");
      attach.put(Reply.obj("attach_id", a.optInt("attach_id"), "parent_id", id, "attach_name", a.optString("attach_name"),
          "attach_url", url, "attach_middle", url, "attach_small", url, "extension", a.optString("extension"),
          "size", a.optString("size"), "download_url", url));
    }
    Reply.put(o, "attach_info", attach);
    if (k == Kind.reimb) {
      JSONArray lines = new JSONArray();
      double rmb = 0;
      double dollar = 0;
      JSONArray stored = b.optJSONArray("list");
      for (int i = 0; stored != null && i < stored.length(); i++) {
        JSONObject l = stored.optJSONObject(i);
        lines.put(Reply.obj("list_id", l.optInt("list_id"), "reimburse_id", id, "date", l.optLong("date"),
            "type", l.optInt("type"), "money_type", l.optInt("money_type"), "money", l.optString("money")));
        double m = parseMoney(l.optString("money"));
        if (l.optInt("money_type") == 1) rmb += m;
        else dollar += m;
      }
      Reply.put(o, "list", lines);
      Reply.put(o, "money_total_rmb", (int) Math.round(rmb));
      Reply.put(o, "money_total_dollar", (int) Math.round(dollar));
    } else {
      Reply.put(o, "start_time", b.optLong("start_time"));
      Reply.put(o, "end_time", b.optLong("end_time"));
      JSONArray notify = new JSONArray();
      for (int uid : uids(b.opt("notify"))) {
        JSONObject u = userJson(r, uid);
        if (u != null) notify.put(u);
      }
      Reply.put(o, "notify_info", notify);
      if (k == Kind.business) {
        Reply.put(o, "money", b.optString("money"));
        Reply.put(o, "money_type", b.optInt("money_type"));
      }
    }
    return o;
  }

  private static JSONObject userJson(Req r, int uid) {
    JSONObject u = r.store.user(uid);
    return u == null ? null : Users.json(r, u);
  }

  // ---- punch ----

  /** Midnight (local time) of the day that holds the given seconds. */
  private static long dayStart(long secs) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(secs * 1000);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis() / 1000;
  }

  private static JSONObject punchRow(Req r, long day) {
    for (JSONObject p : r.store.where(PUNCH, "uid", r.uid)) {
      if (p.optLong("punch_date") == day && p.optInt("space_id") == r.spaceId) return p;
    }
    return null;
  }

  private static JSONObject punchJson(JSONObject p) {
    return Reply.obj("punch_id", p.optInt("punch_id"), "punch_date", p.optLong("punch_date"),
        "start_work", p.optLong("start_work"), "end_work", p.optLong("end_work"),
        "start_work_ip", p.optString("start_work_ip"), "end_work_ip", p.optString("end_work_ip"),
        "start_place", p.optString("start_place"), "start_coord", p.optString("start_coord"),
        "end_place", p.optString("end_place"), "end_coord", p.optString("end_coord"), "uid", p.optInt("uid"));
  }

  /** sign_in / sign_out: today's row of the user gets its start (once) or its end (the latest). */
  static String punch(Req r, boolean in) {
    long now = Store.now();
    long day = dayStart(now);
    JSONObject p = punchRow(r, day);
    if (p == null) {
      p = r.store.insert(PUNCH, "punch_id", Reply.obj("uid", r.uid, "space_id", r.spaceId, "punch_date", day,
          "start_work", 0, "end_work", 0, "start_work_ip", "", "end_work_ip", "", "start_place", "",
          "start_coord", "", "end_place", "", "end_coord", ""));
    }
    String side = in ? "start" : "end";
    if (in && p.optLong("start_work") > 0) throw Req.fail(20401, "今天已经签到过了");
    Reply.put(p, side + "_work", now);
    Reply.put(p, side + "_work_ip", "127.0.0.1");
    Reply.put(p, side + "_place", r.str(side + "_place"));
    Reply.put(p, side + "_coord", r.str(side + "_coord"));
    return Reply.success(punchJson(p));
  }

  /** The home screen's punch row: what to do next today, and the last punch's time and place. */
  static String punchCondition(Req r) {
    JSONObject p = punchRow(r, dayStart(Store.now()));
    boolean started = p != null && p.optLong("start_work") > 0;
    boolean ended = p != null && p.optLong("end_work") > 0;
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.ROOT);
    JSONObject o = Reply.obj("title", "考勤打卡",
        "alert", ended ? "今天的考勤已完成" : started ? "已签到，下班记得签退" : "今天还没有签到",
        "action_type", started ? 2 : 1, "is_need", ended ? 0 : 1);
    for (String side : new String[] {"start", "end"}) {
      long t = p == null ? 0 : p.optLong(side + "_work");
      Reply.put(o, side + "_place", t > 0 ? p.optString(side + "_place") : "");
      Reply.put(o, side + "_work_ip", t > 0 ? p.optString(side + "_work_ip") : "");
      Reply.put(o, side + "_punch_work", t > 0 ? hm.format(new Date(t * 1000)) : "");
    }
    return Reply.ok(o);
  }

  private static boolean workday(Req r, long day) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(day * 1000);
    return uids(settings(r).opt("week")).contains(c.get(Calendar.DAY_OF_WEEK) - 1);
  }

  /** One day: its row; a rest day 2/2; a past or present workday without a row 0/0; else nothing. */
  static String punchByDate(Req r) {
    long day = seconds(r.need("date"), "yyyy-MM-dd");
    JSONObject p = punchRow(r, day);
    if (p != null) return Reply.ok(punchJson(p));
    if (!workday(r, day)) {
      return Reply.ok(Reply.obj("punch_id", 0, "punch_date", day, "start_work", 2, "end_work", 2, "uid", r.uid));
    }
    if (day <= dayStart(Store.now())) {
      return Reply.ok(Reply.obj("punch_id", 0, "punch_date", day, "start_work", 0, "end_work", 0, "uid", r.uid));
    }
    return Reply.list(List.of());
  }

  /** Approved leave (or travel) of the user that covers the day. */
  private static boolean away(Req r, Kind k, long day) {
    for (JSONObject b : r.store.where(BILLS, "uid", r.uid)) {
      if (b.optString("kind").equals(k.name()) && b.optInt("status") == 1 && b.optInt("is_reject") == 0
          && b.optLong("start_time") < day + 86400 && b.optLong("end_time") >= day) {
        return true;
      }
    }
    return false;
  }

  /** A month (date=yyyy-M): the counts over its workdays up to today, and its punch rows. */
  static String punchByMonth(Req r) {
    JSONObject c = settings(r);
    long first = seconds(r.need("date") + "-1", "yyyy-M-d");
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(first * 1000);
    int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    long today = dayStart(Store.now());
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.ROOT);
    int comp = 0, late = 0, early = 0, lack = 0, absent = 0, business = 0, leave = 0;
    JSONArray list = new JSONArray();
    for (int d = 0; d < days; d++) {
      long day = dayStart(first + d * 86400L + 3600 * 12);
      JSONObject p = punchRow(r, day);
      if (p != null) list.put(punchJson(p));
      if (day > today || !workday(r, day)) continue;
      long start = p == null ? 0 : p.optLong("start_work");
      long end = p == null ? 0 : p.optLong("end_work");
      if (start == 0 && end == 0) {
        if (away(r, Kind.leave, day)) leave++;
        else if (away(r, Kind.business, day)) business++;
        else if (day < today) absent++;
        continue;
      }
      boolean isLate = start > 0 && hm.format(new Date(start * 1000)).compareTo(c.optString("start")) >= 0;
      boolean isEarly = end > 0 && hm.format(new Date(end * 1000)).compareTo(c.optString("end")) < 0;
      if (isLate) late++;
      if (isEarly) early++;
      if ((start == 0 || end == 0) && day < today) lack++;
      if (start > 0 && end > 0 && !isLate && !isEarly) comp++;
    }
    return Reply.ok(Reply.obj(
        "statistics", Reply.obj("comp_count", comp, "late_count", late, "early_count", early,
            "lack_count", lack, "absent_count", absent, "punch_business_count", business,
            "punch_leave_count", leave),
        "list", list));
  }

  // ---- helpers ----

  /** Local-time seconds of a date text in the given pattern (error 10001 when unreadable). */
  private static long seconds(String text, String pattern) {
    SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
    f.setLenient(false);
    try {
      return f.parse(text.trim()).getTime() / 1000;
    } catch (ParseException e) {
      throw Req.fail(10001, "时间格式不正确: " + text);
    }
  }

  private static List<String> csv(String s) {
    List<String> out = new ArrayList<>();
    for (String x : s.split(",")) {
      if (!x.trim().isEmpty()) out.add(x.trim());
    }
    return out;
  }

  /** The ints of a JSON array, in order. */
  private static List<Integer> uids(Object v) {
    List<Integer> out = new ArrayList<>();
    if (v instanceof JSONArray) {
      JSONArray a = (JSONArray) v;
      for (int i = 0; i < a.length(); i++) out.add(a.optInt(i));
    }
    return out;
  }

  private static double parseMoney(String s) {
    try {
      return Double.parseDouble(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
