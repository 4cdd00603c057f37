// Part of the stand-in server: the task area (task/Task/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tasks live in table "tasks": {task_id, space_id, title, description, category_id, end_time (s,
 * 0 = none), from_uid (creator), joiner_uid (assignee), status (0 open, 1 finished by someone
 * other than the creator, 2 done), done_uid, done_time (s), is_private, pid (parent, -1 = none),
 * project_id (-1 = none), ctime, mtime, attachments:[...]}. Their log (status entries and
 * comments) lives in "task_logs": {log_id, task_id, uid, content, type (1 = comment, other =
 * status icon 0-8), to_log_id, to_uid, ctime}. Project tasks (project/Project/*) are rows of the
 * same table.
 */
final class TaskApi {
  private TaskApi() {}

  /** Log types (TaskCommentAdapter's status icons; 1 is a user comment). */
  static final int LOG_CREATED = 0;
  static final int LOG_COMMENT = 1;
  static final int LOG_DONE = 2;
  static final int LOG_REOPENED = 3;
  static final int LOG_SUBMITTED = 4;
  static final int LOG_EDITED = 5;

  static void register(StandInServer s) {
    s.on("task/Task/get_task_tab", TaskApi::taskTab);
    s.on("task/Task/get_my_task", TaskApi::myTasks);
    s.on("task/Task/get_task_detail", TaskApi::detail);
    s.on("task/Task/add_task", TaskApi::addTask);
    s.on("task/Task/edit_task", TaskApi::editTask);
    s.on("task/Task/finish_task", TaskApi::finish);
    s.on("task/Task/unfinish_task", TaskApi::unfinish);
    s.on("task/Task/del_task", TaskApi::deleteTask);
    s.on("task/Task/del_attach", TaskApi::deleteAttach);
    s.on("task/Task/get_log_list", TaskApi::logList);
    s.on("task/Task/add_comment", TaskApi::addComment);
    s.on("task/Task/reply_comment", TaskApi::replyComment);
    s.on("task/Task/del_comment", TaskApi::deleteComment);
  }

  // ---- the task object ----

  /** A task as TaskParser reads it (with its sub-tasks under child_info). */
  static JSONObject json(Req r, JSONObject t) {
    JSONObject from = r.store.user(t.optInt("from_uid"));
    JSONObject joiner = r.store.user(t.optInt("joiner_uid"));
    JSONObject fromJson = from == null ? null : Users.json(r, from);
    JSONArray children = new JSONArray();
    for (JSONObject c : r.store.where("tasks", "pid", t.optInt("task_id"))) children.put(json(r, c));
    JSONObject o = Reply.obj(
        "task_id", t.optInt("task_id"),
        "title", t.optString("title"),
        "content", t.optString("description"),
        "description", t.optString("description"),
        "category_id", t.optInt("category_id"),
        "end_time", t.optLong("end_time"),
        "from_uid", t.optInt("from_uid"),
        "joiner_uid", t.optInt("joiner_uid"),
        "status", t.optInt("status"),
        "done_uid", t.optInt("done_uid"),
        "done_time", t.optLong("done_time"),
        "is_private", t.optInt("is_private"),
        "pid", t.optInt("pid", -1),
        "project_id", t.optInt("project_id", -1),
        "model_name", t.optInt("project_id", -1) > 0 ? "project_task" : "task",
        "ctime", t.optLong("ctime"),
        "mtime", t.optLong("mtime", t.optLong("ctime")),
        "comment_count", r.store.where("task_logs", "task_id", t.optInt("task_id")).size(),
        "is_collect", 0,
        "user_info", fromJson,
        "from_user_info", fromJson,
        "responsibe_info", joiner == null ? null : Users.json(r, joiner),
        "attach_info", attachments(t),
        "child_info", children);
    return o;
  }

  static JSONArray attachments(JSONObject t) {
    JSONArray a = t.optJSONArray("attachments");
    if (a == null) {
      a = new JSONArray();
      Reply.put(t, "attachments", a);
    }
    return a;
  }

  /** The project a task belongs to, or null for a personal task. */
  static JSONObject project(Req r, JSONObject t) {
    int pid = t.optInt("project_id", -1);
    return pid > 0 ? r.store.find("projects", "project_id", pid) : null;
  }

  /** Creator, assignee, or (for a project task) a member of the project; private tasks only the first two. */
  static boolean visible(Req r, JSONObject t) {
    if (t.optInt("space_id") != r.spaceId) return false;
    if (involved(r, t)) return true;
    if (t.optInt("is_private") == 1) return false;
    JSONObject p = project(r, t);
    return p == null || ProjectApi.isMember(p, r.uid);
  }

  static boolean involved(Req r, JSONObject t) {
    return t.optInt("from_uid") == r.uid || t.optInt("joiner_uid") == r.uid;
  }

  /** The visible task named by the task_id param; 20101 when there is none. */
  static JSONObject task(Req r) {
    JSONObject t = r.store.find("tasks", "task_id", r.num("task_id"));
    if (t == null || !visible(r, t)) throw Req.fail(20101, "任务不存在");
    return t;
  }

  /** The task, when the caller may change it (creator or assignee); else 20102. */
  static JSONObject ownTask(Req r) {
    JSONObject t = task(r);
    if (!involved(r, t)) throw Req.fail(20102, "你没有权限操作该任务");
    return t;
  }

  static void log(Req r, JSONObject t, int type, String content) {
    r.store.insert("task_logs", "log_id", Reply.obj("task_id", t.optInt("task_id"), "uid", r.uid,
        "content", content, "type", type, "ctime", Store.now()));
  }

  /** Creates a task (creator and assignee: the caller) and logs it. */
  static JSONObject create(Req r, String title, int pid, int projectId) {
    if (title.trim().isEmpty()) throw Req.fail(10001, "任务标题不能为空");
    long now = Store.now();
    JSONObject t = r.store.insert("tasks", "task_id", Reply.obj(
        "space_id", r.spaceId, "title", title, "description", "", "category_id", 0, "end_time", 0,
        "from_uid", r.uid, "joiner_uid", r.uid, "status", 0, "done_uid", 0, "done_time", 0,
        "is_private", 0, "pid", pid, "project_id", projectId, "ctime", now, "mtime", now,
        "attachments", new JSONArray()));
    log(r, t, LOG_CREATED, "创建了任务");
    return t;
  }

  /**
   * Open tasks by deadline (none first, then earliest), as the client's deadline sections expect;
   * done tasks newest done first.
   */
  static List<JSONObject> sorted(List<JSONObject> rows) {
    List<JSONObject> open = new ArrayList<>();
    List<JSONObject> done = new ArrayList<>();
    for (JSONObject t : rows) (t.optInt("status") == 2 ? done : open).add(t);
    open.sort(Comparator.comparingLong((JSONObject t) -> t.optLong("end_time"))
        .thenComparing(Comparator.comparingInt((JSONObject t) -> t.optInt("task_id")).reversed()));
    done.sort(Comparator.comparingLong((JSONObject t) -> t.optLong("done_time")).reversed()
        .thenComparing(Comparator.comparingInt((JSONObject t) -> t.optInt("task_id")).reversed()));
    open.addAll(done);
    return open;
  }

  static List<JSONObject> jsonList(Req r, List<JSONObject> rows) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject t : rows) out.add(json(r, t));
    return out;
  }

  // ---- endpoints ----

  /** The people whose tasks the filter dropdown offers: the space's other members (flag 1 = reports to the caller). */
  static String taskTab(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject m : r.store.where("space_members", "space_id", r.spaceId)) {
      JSONObject u = r.store.user(m.optInt("uid"));
      if (u == null || u.optInt("uid") == r.uid || m.optInt("is_out") == 1) continue;
      out.add(Reply.obj("uid", u.optInt("uid"), "uname", u.optString("uname"),
          "avatar_big", Users.avatarUrl(u), "flag", u.optInt("boss_uid") == r.uid ? 1 : 0));
    }
    return Reply.list(out);
  }

  /**
   * uid absent: the caller's tasks (created or assigned); -1: every task the caller may see; a
   * uid: that person's tasks. is_finish=0 open tasks (at most count), 1 done tasks paged by
   * done_time (max_id/since_id in seconds).
   */
  static String myTasks(Req r) {
    int who = r.has("uid") ? r.num("uid") : r.uid;
    boolean finished = r.num("is_finish") == 1;
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject t : r.store.where("tasks", "space_id", r.spaceId)) {
      if (!visible(r, t) || (t.optInt("status") == 2) != finished) continue;
      if (who != -1 && t.optInt("from_uid") != who && t.optInt("joiner_uid") != who) continue;
      rows.add(t);
    }
    int count = r.num("count", 20);
    if (count <= 0) count = 20;
    long max = r.num("max_id");
    long since = r.num("since_id");
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject t : sorted(rows)) {
      if (finished && max > 0 && t.optLong("done_time") >= max) continue;
      if (finished && since > 0 && t.optLong("done_time") <= since) continue;
      if (out.size() == count) break;
      out.add(t);
    }
    return Reply.list(jsonList(r, out));
  }

  static String detail(Req r) {
    return Reply.ok(json(r, task(r)));
  }

  /** pid > 0: a sub-task of that task (same project); else a new task of the caller's own. */
  static String addTask(Req r) {
    int pid = r.num("pid", -1);
    if (pid > 0) {
      JSONObject parent = r.store.find("tasks", "task_id", pid);
      if (parent == null || !visible(r, parent)) throw Req.fail(20101, "任务不存在");
      JSONObject t = create(r, r.str("title"), pid, parent.optInt("project_id", -1));
      log(r, parent, LOG_EDITED, "添加了子任务：" + t.optString("title"));
      return Reply.ok(json(r, t));
    }
    return Reply.ok(json(r, create(r, r.str("title"), -1, -1)));
  }

  /** type=edit_attach (multipart, file part Filedata): adds an attachment; otherwise saves the task's fields. */
  static String editTask(Req r) {
    if ("edit_attach".equals(r.str("type"))) return uploadAttach(r);
    return Reply.success(Reply.obj("task_id", save(r, ownTask(r)).optInt("task_id")));
  }

  /** Applies title, description, category_id, is_private, to_userId (new assignee) and date ("yyyy-MM-dd HH:mm" deadline). */
  static JSONObject save(Req r, JSONObject t) {
    if (r.params.containsKey("title")) {
      if (r.str("title").trim().isEmpty()) throw Req.fail(10001, "任务标题不能为空");
      Reply.put(t, "title", r.str("title"));
    }
    if (r.params.containsKey("description")) Reply.put(t, "description", r.str("description"));
    if (r.has("category_id")) Reply.put(t, "category_id", r.num("category_id"));
    if (r.has("is_private")) Reply.put(t, "is_private", r.num("is_private") == 1 ? 1 : 0);
    if (r.has("to_userId")) {
      int to = r.num("to_userId");
      JSONObject p = project(r, t);
      boolean member = p != null ? ProjectApi.isMember(p, to) : r.store.membership(to, r.spaceId) != null;
      if (r.store.user(to) == null || !member) throw Req.fail(20103, "负责人不存在");
      if (to != t.optInt("joiner_uid")) {
        Reply.put(t, "joiner_uid", to);
        log(r, t, LOG_EDITED, "把任务指派给了" + r.store.user(to).optString("uname"));
      }
    }
    if (r.has("date")) Reply.put(t, "end_time", CalendarApi.parseTime(r.str("date"), false));
    Reply.put(t, "mtime", Store.now());
    log(r, t, LOG_EDITED, "修改了任务");
    return t;
  }

  /** Keeps the uploaded file as a new attachment and answers the whole task (the new one last). */
  static String uploadAttach(Req r) {
    JSONObject t = ownTask(r);
    Req.Upload f = r.file("Filedata");
    if (f == null) throw Req.fail(10001, "缺少参数 Filedata");
    String url = r.store.saveFile(f);
    String name = f.filename == null || f.filename.isEmpty() ? "file" : f.filename;
    int dot = name.lastIndexOf('.');
    attachments(t).put(Reply.obj(
        "parent_id", t.optInt("task_id"),
        "attach_id", r.store.nextId(),
        "attach_name", name,
        "attach_url", url,
        "attach_middle", url,
        "attach_small", url,
        "extension", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(),
        "size", String.valueOf(f.bytes.length),
        "download_url", url));
    Reply.put(t, "mtime", Store.now());
    log(r, t, LOG_EDITED, "上传了附件：" + name);
    return Reply.ok(json(r, t));
  }

  /** Done (2) when the creator finishes it, else finished-by-assignee (1). */
  static String finish(Req r) {
    JSONObject t = ownTask(r);
    boolean creator = t.optInt("from_uid") == r.uid;
    Reply.put(t, "status", creator ? 2 : 1);
    Reply.put(t, "done_uid", r.uid);
    Reply.put(t, "done_time", Store.now());
    log(r, t, creator ? LOG_DONE : LOG_SUBMITTED, creator ? "完成了任务" : "提交了任务，等待确认");
    return Reply.success(Reply.obj("status", t.optInt("status")));
  }

  static String unfinish(Req r) {
    JSONObject t = ownTask(r);
    Reply.put(t, "status", 0);
    Reply.put(t, "done_uid", 0);
    Reply.put(t, "done_time", 0);
    log(r, t, LOG_REOPENED, "重新打开了任务");
    return Reply.success(Reply.obj("status", 0));
  }

  /** Only the creator deletes; sub-tasks and the log go with the task. */
  static String deleteTask(Req r) {
    JSONObject t = task(r);
    if (t.optInt("from_uid") != r.uid) throw Req.fail(20104, "只有创建者可以删除任务");
    remove(r.store, t.optInt("task_id"));
    return Reply.success();
  }

  private static void remove(Store st, int taskId) {
    for (JSONObject c : st.where("tasks", "pid", taskId)) remove(st, c.optInt("task_id"));
    st.delete("task_logs", "task_id", taskId);
    st.delete("tasks", "task_id", taskId);
  }

  static String deleteAttach(Req r) {
    JSONObject t = ownTask(r);
    JSONArray a = attachments(t);
    for (int i = 0; i < a.length(); i++) {
      if (a.optJSONObject(i).optInt("attach_id") == r.num("attach_id")) {
        a.remove(i);
        log(r, t, LOG_EDITED, "删除了附件");
        return Reply.success();
      }
    }
    throw Req.fail(20107, "附件不存在");
  }

  // ---- the log and comments ----

  static JSONObject logJson(Req r, JSONObject l) {
    JSONObject u = r.store.user(l.optInt("uid"));
    return Reply.obj("task_id", l.optInt("task_id"), "log_id", l.optInt("log_id"),
        "ctime", l.optLong("ctime"), "uid", l.optInt("uid"), "content", l.optString("content"),
        "type", l.optInt("type"), "user_info", u == null ? null : Users.json(r, u));
  }

  /** Newest first; max_id (a log_id) pages back. */
  static String logList(Req r) {
    JSONObject t = task(r);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject l : Reply.page(r.store.where("task_logs", "task_id", t.optInt("task_id")), "log_id", r)) {
      out.add(logJson(r, l));
    }
    return Reply.list(out);
  }

  static String addComment(Req r) {
    JSONObject t = task(r);
    String text = r.need("comment");
    log(r, t, LOG_COMMENT, text);
    return Reply.success();
  }

  /** A comment that answers one of the task's comments (to_log_id) and its author (to_uid). */
  static String replyComment(Req r) {
    JSONObject t = task(r);
    String text = r.need("comment");
    JSONObject to = r.store.find("task_logs", "log_id", r.num("to_log_id"));
    if (to == null || to.optInt("task_id") != t.optInt("task_id")) throw Req.fail(20105, "评论不存在");
    JSONObject l = r.store.insert("task_logs", "log_id", Reply.obj("task_id", t.optInt("task_id"),
        "uid", r.uid, "content", text, "type", LOG_COMMENT, "to_log_id", to.optInt("log_id"),
        "to_uid", r.num("to_uid"), "ctime", Store.now()));
    return Reply.success(Reply.obj("log_id", l.optInt("log_id")));
  }

  /** Only one's own comments go. */
  static String deleteComment(Req r) {
    JSONObject t = task(r);
    JSONObject l = r.store.find("task_logs", "log_id", r.num("log_id"));
    if (l == null || l.optInt("task_id") != t.optInt("task_id")) throw Req.fail(20105, "评论不存在");
    if (l.optInt("type") != LOG_COMMENT || l.optInt("uid") != r.uid) {
      throw Req.fail(20106, "只能删除自己的评论");
    }
    r.store.table("task_logs").remove(l);
    return Reply.success();
  }
}
