// Part of the stand-in server: the project area (project/Project/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Projects are rows of table "projects": {project_id, space_id, name, uid (manager), members:[uid...],
 * ctime, optional end_time (s), is_over}. Their tasks are rows of TaskApi's "tasks" with a
 * project_id. Project wiki pages are rows of "project_wikis": {wiki_id, project_id, title,
 * content, category_id, author_id, recently_editor_id, recently_edit_time (s), view_count,
 * edit_count, collectors:[uid...], ctime}.
 */
final class ProjectApi {
  private ProjectApi() {}

  static final int PAGE_SIZE = 20;

  static void register(StandInServer s) {
    s.on("project/Project/get_my_project", ProjectApi::myProjects);
    s.on("project/Project/get_other_project", ProjectApi::otherProjects);
    s.on("project/Project/get_project_task", ProjectApi::projectTasks);
    s.on("project/Project/create_task", ProjectApi::createTask);
    s.on("project/Project/edit_task", ProjectApi::editTask);
    s.on("project/Project/get_project_wiki_category", ProjectApi::wikiCategories);
    s.on("project/Project/get_project_wiki", ProjectApi::wikiList);
    s.on("project/Project/get_project_wiki_detail", ProjectApi::wikiDetail);
  }

  static boolean isMember(JSONObject p, int uid) {
    return p.optInt("uid") == uid || ChatSocket.ids(p.opt("members")).contains(uid);
  }

  /** The project of the project_id param in the current space, when the caller belongs to it; else 20201. */
  static JSONObject project(Req r) {
    JSONObject p = r.store.find("projects", "project_id", r.num("project_id"));
    if (p == null || p.optInt("space_id") != r.spaceId || !isMember(p, r.uid)) {
      throw Req.fail(20201, "项目不存在或你不是该项目的成员");
    }
    return p;
  }

  /** A project as ProjectParser reads it: task totals and progress come from its tasks. */
  static JSONObject json(Req r, JSONObject p) {
    int total = 0;
    int finished = 0;
    for (JSONObject t : r.store.where("tasks", "project_id", p.optInt("project_id"))) {
      total++;
      if (t.optInt("status") == 2) finished++;
    }
    JSONObject manager = r.store.user(p.optInt("uid"));
    JSONObject managerJson = manager == null ? null : Users.json(r, manager);
    long begin = p.optLong("begin_time", p.optLong("ctime"));
    return Reply.obj(
        "project_id", p.optInt("project_id"),
        "name", p.optString("name"),
        "image_url", p.optString("image_url", Store.fileUrl(0, "project_" + p.optInt("project_id") + ".png")),
        "begin_time", begin,
        "end_time", p.optLong("end_time", begin + 90L * 24 * 3600),
        "is_over", p.optInt("is_over"),
        "total", total,
        "finished", finished,
        "pro", total == 0 ? 0 : finished * 100 / total,
        "manager", managerJson,
        "user_info", managerJson);
  }

  static List<JSONObject> projects(Req r, boolean managed) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject p : r.store.where("projects", "space_id", r.spaceId)) {
      if (!isMember(p, r.uid) || (p.optInt("uid") == r.uid) != managed) continue;
      out.add(p);
    }
    out.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("project_id")).reversed());
    return out;
  }

  /** page (from 1) of rows, PAGE_SIZE a page. */
  static <T> List<T> page(List<T> rows, int page) {
    int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
    return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
  }

  /** The projects the caller manages. */
  static String myProjects(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject p : projects(r, true)) out.add(json(r, p));
    return Reply.list(out);
  }

  /** The projects the caller takes part in without managing them, a page at a time. */
  static String otherProjects(Req r) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject p : page(projects(r, false), r.num("page", 1))) out.add(json(r, p));
    return Reply.list(out);
  }

  /** category all | my (assigned to the caller) | submitted (created by the caller); a page at a time. */
  static String projectTasks(Req r) {
    JSONObject p = project(r);
    String category = r.str("category", "all");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject t : r.store.where("tasks", "project_id", p.optInt("project_id"))) {
      if (!TaskApi.visible(r, t)) continue;
      if (category.equals("my") && t.optInt("joiner_uid") != r.uid) continue;
      if (category.equals("submitted") && t.optInt("from_uid") != r.uid) continue;
      rows.add(t);
    }
    return Reply.list(TaskApi.jsonList(r, page(TaskApi.sorted(rows), r.num("page", 1))));
  }

  /** A task in the project (the quick-create of its task tab), answered as task/Task/add_task does. */
  static String createTask(Req r) {
    JSONObject p = project(r);
    return Reply.ok(TaskApi.json(r, TaskApi.create(r, r.str("title"), -1, p.optInt("project_id"))));
  }

  /** Saves a project task: the fields of task/Task/edit_task. */
  static String editTask(Req r) {
    project(r);
    JSONObject t = TaskApi.ownTask(r);
    if (t.optInt("project_id") != r.num("project_id")) throw Req.fail(20101, "任务不存在");
    TaskApi.save(r, t);
    return Reply.success(Reply.obj("task_id", t.optInt("task_id")));
  }

  // ---- wiki ----

  /** The two lists the wiki tab offers: newest edits and the caller's collected pages. */
  static String wikiCategories(Req r) {
    JSONObject p = project(r);
    int all = 0;
    int collected = 0;
    for (JSONObject w : r.store.where("project_wikis", "project_id", p.optInt("project_id"))) {
      all++;
      if (ChatSocket.ids(w.opt("collectors")).contains(r.uid)) collected++;
    }
    List<JSONObject> out = new ArrayList<>();
    out.add(Reply.obj("name", "最新", "type", "new", "category_id", "0", "countNum", all, "is_default", 1));
    out.add(Reply.obj("name", "我的收藏", "type", "collect", "category_id", "0", "countNum", collected, "is_default", 0));
    return Reply.list(out);
  }

  /** A wiki page as ProjectWikiLinkParser/WikiParser read it. */
  static JSONObject wikiJson(Req r, JSONObject w) {
    JSONObject author = r.store.user(w.optInt("author_id"));
    JSONObject editor = r.store.user(w.optInt("recently_editor_id", w.optInt("author_id")));
    String space = r.space == null ? "www" : r.space.optString("space_name");
    String detail = "http://" + space + ".appserver.example/project/wiki?project_id=" + w.optInt("project_id")
        + "&wiki_id=" + w.optInt("wiki_id");
    return Reply.obj(
        "project_id", w.optInt("project_id"),
        "wiki_id", w.optInt("wiki_id"),
        "title", w.optString("title"),
        "content", w.optString("content"),
        "ctime", w.optLong("ctime"),
        "mtime", w.optLong("recently_edit_time"),
        "comment_count", w.optInt("comment_count"),
        "is_collect", ChatSocket.ids(w.opt("collectors")).contains(r.uid) ? 1 : 0,
        "user_info", author == null ? null : Users.json(r, author),
        "recently_edit_time", w.optLong("recently_edit_time"),
        "category_id", w.optInt("category_id"),
        "letter", author == null ? "#" : Users.firstLetter(author),
        "author", author == null ? "" : author.optString("uname"),
        "author_id", w.optInt("author_id"),
        "attach_ids", "",
        "recently_editor_id", editor == null ? 0 : editor.optInt("uid"),
        "recently_editor", editor == null ? "" : editor.optString("uname"),
        "recently_editor_avatar", editor == null ? "" : Users.avatarUrl(editor),
        "edit_count", w.optInt("edit_count", 1),
        "view_count", w.optInt("view_count"),
        "hot_value", w.optInt("view_count") + w.optInt("comment_count"),
        "is_locked", 0,
        "locked_type", "",
        "locked_uid", 0,
        "section_locked_info", "",
        "is_dist", 0,
        "is_unfinshed", 0,
        "content_image", "",
        "detail_url", detail,
        "is_deletable", w.optInt("author_id") == r.uid ? 1 : 0);
  }

  /**
   * type new: every page, latest edit first, max_id = an edit time (s); type collect: the caller's
   * collected pages, max_id = a wiki_id. count a page.
   */
  static String wikiList(Req r) {
    JSONObject p = project(r);
    boolean byTime = !"collect".equals(r.str("type"));
    String key = byTime ? "recently_edit_time" : "wiki_id";
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject w : r.store.where("project_wikis", "project_id", p.optInt("project_id"))) {
      if (!byTime && !ChatSocket.ids(w.opt("collectors")).contains(r.uid)) continue;
      rows.add(w);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject w : Reply.page(rows, key, r)) out.add(wikiJson(r, w));
    return Reply.list(out);
  }

  /** One page of the project; reading it counts a view. */
  static String wikiDetail(Req r) {
    JSONObject p = project(r);
    JSONObject w = r.store.find("project_wikis", "wiki_id", r.num("wiki_id"));
    if (w == null || w.optInt("project_id") != p.optInt("project_id")) throw Req.fail(20202, "文档不存在");
    Reply.put(w, "view_count", w.optInt("view_count") + 1);
    return Reply.ok(wikiJson(r, w));
  }
}
