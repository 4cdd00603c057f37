// Part of the stand-in server: the calendar area (calendar/CalendarEvent/*).
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calendars ("calendars": calendar_id, space_id, uid = owner, title, color = palette index,
 * is_public 0/1) and events ("calendar_events": event_id, space_id, uid = creator, calendar_id,
 * title, is_all_day, stime, etime in seconds; an all-day event runs from its first day's
 * midnight to its last day's midnight). A user sees their own calendars and the public ones of
 * the space; "calendar_choices" (uid, space_id, calendar_ids) holds the ones they chose to show
 * (no row = all shown). An event is listed once per day it covers; real_event_* are that day's
 * part. Creator and calendar owner may edit and delete it (has_perm). Days are those of the
 * machine's time zone, as the app's.
 */
final class CalendarApi {
  private CalendarApi() {}

  private static final ZoneId ZONE = ZoneId.systemDefault();
  private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
  private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

  static void register(StandInServer s) {
    s.on("calendar/CalendarEvent/get_calendar_list", CalendarApi::calendarList);
    s.on("calendar/CalendarEvent/choose_calendar", CalendarApi::chooseCalendar);
    s.on("calendar/CalendarEvent/get_schedule_of_month", CalendarApi::markedDays);
    s.on("calendar/CalendarEvent/get_schedule_of_day", CalendarApi::dayEvents);
    s.on("calendar/CalendarEvent/get_schedule_list", CalendarApi::eventList);
    s.on("calendar/CalendarEvent/get_schedule_detail", CalendarApi::detail);
    s.on("calendar/CalendarEvent/delete_schedule", CalendarApi::delete);
    s.on("calendar/CalendarEvent/add_schedule", r -> save(r, false));
    s.on("calendar/CalendarEvent/edit_schedule", r -> save(r, true));
  }

  // ---- calendars ----

  /** The calendars the viewer sees: own ones first, then the public ones of others. */
  private static List<JSONObject> visibleCalendars(Req r) {
    List<JSONObject> own = new ArrayList<>();
    List<JSONObject> shared = new ArrayList<>();
    for (JSONObject c : r.store.where("calendars", "space_id", r.spaceId)) {
      if (c.optInt("uid") == r.uid) own.add(c);
      else if (c.optInt("is_public") == 1) shared.add(c);
    }
    own.addAll(shared);
    return own;
  }

  private static JSONObject visibleCalendar(Req r, int calendarId) {
    for (JSONObject c : visibleCalendars(r)) {
      if (c.optInt("calendar_id") == calendarId) return c;
    }
    return null;
  }

  private static JSONObject choice(Req r) {
    for (JSONObject c : r.store.where("calendar_choices", "uid", r.uid)) {
      if (c.optInt("space_id") == r.spaceId) return c;
    }
    return null;
  }

  private static boolean shown(Req r, JSONObject choice, int calendarId) {
    if (choice == null) return true;
    JSONArray ids = choice.optJSONArray("calendar_ids");
    for (int i = 0; i < ids.length(); i++) {
      if (ids.optInt(i) == calendarId) return true;
    }
    return false;
  }

  private static JSONObject calendarJson(Req r, JSONObject c, JSONObject choice) {
    return Reply.obj("calendar_id", c.optInt("calendar_id"), "title", c.optString("title"),
        "color", c.optInt("color"), "is_public", c.optInt("is_public"),
        "is_show", shown(r, choice, c.optInt("calendar_id")) ? 1 : 0);
  }

  /** type 0: grouped (my calendars, public calendars); type 1: the flat list to add events to. */
  static String calendarList(Req r) {
    JSONObject choice = choice(r);
    List<JSONObject> mine = new ArrayList<>();
    List<JSONObject> shared = new ArrayList<>();
    for (JSONObject c : visibleCalendars(r)) {
      (c.optInt("uid") == r.uid ? mine : shared).add(calendarJson(r, c, choice));
    }
    if (r.num("type") == 1) {
      mine.addAll(shared);
      return Reply.list(mine);
    }
    List<JSONObject> groups = new ArrayList<>();
    if (!mine.isEmpty()) groups.add(Reply.obj("title", "我的日历", "data", new JSONArray(mine)));
    if (!shared.isEmpty()) groups.add(Reply.obj("title", "公共日历", "data", new JSONArray(shared)));
    return Reply.list(groups);
  }

  /** calendar_id "3,7," → the calendars shown from now on (each must be visible). */
  static String chooseCalendar(Req r) {
    JSONArray ids = new JSONArray();
    for (String part : r.str("calendar_id").split(",")) {
      if (part.trim().isEmpty()) continue;
      int id;
      try {
        id = Integer.parseInt(part.trim());
      } catch (NumberFormatException e) {
        throw Req.fail(10002, "日历编号不正确");
      }
      if (visibleCalendar(r, id) == null) throw Req.fail(30101, "日历不存在");
      ids.put(id);
    }
    JSONObject choice = choice(r);
    if (choice == null) {
      choice = r.store.insert("calendar_choices", "id", Reply.obj("uid", r.uid, "space_id", r.spaceId));
    }
    Reply.put(choice, "calendar_ids", ids);
    return Reply.success();
  }

  // ---- events ----

  private static LocalDate day(long seconds) {
    return LocalDate.ofInstant(java.time.Instant.ofEpochSecond(seconds), ZONE);
  }

  private static long start(LocalDate d) {
    return d.atStartOfDay(ZONE).toEpochSecond();
  }

  /** The last day an event covers (a timed event ending at midnight ends the day before). */
  private static LocalDate lastDay(JSONObject e) {
    long s = e.optLong("stime");
    long t = e.optLong("etime");
    LocalDate last = day(t);
    if (e.optInt("is_all_day") == 0 && t > s && start(last) == t) last = last.minusDays(1);
    return last.isBefore(day(s)) ? day(s) : last;
  }

  private static boolean canEdit(Req r, JSONObject e) {
    if (e.optInt("uid") == r.uid) return true;
    JSONObject c = r.store.find("calendars", "calendar_id", e.optInt("calendar_id"));
    return c != null && c.optInt("uid") == r.uid;
  }

  /** Events of shown calendars the viewer sees. */
  private static List<JSONObject> visibleEvents(Req r) {
    JSONObject choice = choice(r);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject e : r.store.where("calendar_events", "space_id", r.spaceId)) {
      int calendarId = e.optInt("calendar_id");
      if (visibleCalendar(r, calendarId) != null && shown(r, choice, calendarId)) out.add(e);
    }
    return out;
  }

  /** An event as ScheduleParser reads it, for its part on day d. */
  private static JSONObject eventJson(Req r, JSONObject e, LocalDate d) {
    long s = e.optLong("stime");
    long t = e.optLong("etime");
    long dayStart = start(d);
    long dayEnd = start(d.plusDays(1));
    JSONObject c = r.store.find("calendars", "calendar_id", e.optInt("calendar_id"));
    return Reply.obj("event_id", e.optInt("event_id"), "uid", e.optInt("uid"),
        "title", e.optString("title"), "event_day", day(s).format(DAY),
        "event_stime", s, "event_etime", t, "is_all_day", e.optInt("is_all_day"),
        "real_event_stime", Math.max(s, dayStart), "real_event_etime", Math.min(t, dayEnd),
        "real_event_day", d.format(DAY), "has_perm", canEdit(r, e) ? 1 : 0,
        "calendar", Reply.obj("title", c == null ? "" : c.optString("title"),
            "calendar_id", e.optInt("calendar_id"), "color", c == null ? 0 : c.optInt("color")));
  }

  /** Each visible event's part on each day from first to last (inclusive), by day then time. */
  private static List<JSONObject> occurrences(Req r, LocalDate first, LocalDate last) {
    List<JSONObject> out = new ArrayList<>();
    for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
      List<JSONObject> today = new ArrayList<>();
      for (JSONObject e : visibleEvents(r)) {
        if (!d.isBefore(day(e.optLong("stime"))) && !d.isAfter(lastDay(e))) today.add(eventJson(r, e, d));
      }
      today.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("real_event_stime"))
          .thenComparingInt(o -> o.optInt("event_id")));
      out.addAll(today);
    }
    return out;
  }

  /** The days between start_time and end_time (seconds) that hold events: {"date": midnight}. */
  static String markedDays(Req r) {
    LocalDate first = day(Long.parseLong(r.need("start_time")));
    LocalDate last = day(Long.parseLong(r.need("end_time")));
    if (last.isBefore(first) || first.plusDays(62).isBefore(last)) throw Req.fail(10002, "时间范围不正确");
    Set<String> days = new LinkedHashSet<>();
    for (JSONObject o : occurrences(r, first, last)) days.add(o.optString("real_event_day"));
    List<JSONObject> out = new ArrayList<>();
    for (String d : days) out.add(Reply.obj("date", start(LocalDate.parse(d, DAY))));
    return Reply.list(out);
  }

  static String dayEvents(Req r) {
    LocalDate d = day(Long.parseLong(r.need("date")));
    return Reply.list(occurrences(r, d, d));
  }

  /** days (at most 366) days from date on. */
  static String eventList(Req r) {
    LocalDate first = day(Long.parseLong(r.need("date")));
    int days = r.num("days", 90);
    if (days <= 0 || days > 366) throw Req.fail(10002, "天数不正确");
    return Reply.list(occurrences(r, first, first.plusDays(days - 1)));
  }

  private static JSONObject visibleEvent(Req r, int id) {
    JSONObject e = r.store.find("calendar_events", "event_id", id);
    if (e == null || e.optInt("space_id") != r.spaceId || visibleCalendar(r, e.optInt("calendar_id")) == null) {
      throw Req.fail(30201, "日程不存在");
    }
    return e;
  }

  /** The event itself (its first day's part). */
  static String detail(Req r) {
    JSONObject e = visibleEvent(r, r.num("schedule_id"));
    return Reply.ok(eventJson(r, e, day(e.optLong("stime"))));
  }

  static String delete(Req r) {
    JSONObject e = visibleEvent(r, r.num("schedule_id"));
    if (!canEdit(r, e)) throw Req.fail(30202, "没有权限删除该日程");
    r.store.table("calendar_events").remove(e);
    return Reply.success(Reply.obj("schedule_id", e.optInt("event_id")));
  }

  /** "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" for an all-day event → seconds. */
  static long parseTime(String text, boolean allDay) {
    try {
      if (allDay) return start(LocalDate.parse(text.trim(), DAY));
      return LocalDateTime.parse(text.trim(), MINUTE).atZone(ZONE).toEpochSecond();
    } catch (DateTimeParseException e) {
      throw Req.fail(10002, "时间格式不正确: " + text);
    }
  }

  /** add_schedule / edit_schedule: title, calendar, is_all_day, start_time, end_time. */
  static String save(Req r, boolean edit) {
    JSONObject e = null;
    if (edit) {
      e = visibleEvent(r, r.num("schedule_id"));
      if (!canEdit(r, e)) throw Req.fail(30202, "没有权限编辑该日程");
    }
    String title = r.need("title").trim();
    JSONObject c = visibleCalendar(r, r.num("calendar"));
    if (c == null) throw Req.fail(30101, "日历不存在");
    boolean allDay = r.num("is_all_day") == 1;
    long s = parseTime(r.need("start_time"), allDay);
    long t = parseTime(r.need("end_time"), allDay);
    if (s > t) throw Req.fail(30203, "开始时间不能晚于结束时间");
    JSONObject row = Reply.obj("space_id", r.spaceId, "calendar_id", c.optInt("calendar_id"),
        "title", title, "is_all_day", allDay ? 1 : 0, "stime", s, "etime", t);
    if (edit) {
      for (java.util.Iterator<String> it = row.keys(); it.hasNext(); ) {
        String k = it.next();
        Reply.put(e, k, row.opt(k));
      }
    } else {
      Reply.put(row, "uid", r.uid);
      e = r.store.insert("calendar_events", "event_id", row);
    }
    return Reply.success(Reply.obj("schedule_id", e.optInt("event_id")));
  }
}
