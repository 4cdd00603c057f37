// Part of the stand-in server: the wiki area (wiki/Wiki/*).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Categories live in table "wiki_categories" ({category_id, space_id, name, sort}), pages in
 * "wikis" ({wiki_id, space_id, category_id, uid (author), title, content, letter, edit_count,
 * view_count, recently_editor_id, recently_edit_time, ctime}). The category list starts with the
 * fixed lists new / hot / collect; the reply object is what WikiParser reads (every required key
 * present).
 */
final class WikiApi {
  private WikiApi() {}

  static void register(StandInServer s) {
    s.on("wiki/Wiki/get_wiki_category", WikiApi::categories);
    s.on("wiki/Wiki/get_wiki_by_type", WikiApi::byType);
    s.on("wiki/Wiki/get_wiki_by_category", WikiApi::byCategory);
    s.on("wiki/Wiki/get_wiki_detail", WikiApi::detail);
    s.on("wiki/Wiki/copeLink", WikiApi::link);
    Items.owner("wiki", "wikis", "wiki_id");
  }

  static String categories(Req r) {
    List<JSONObject> pages = r.store.where("wikis", "space_id", r.spaceId);
    List<JSONObject> out = new ArrayList<>();
    out.add(category("最新文档", "new", "", pages.size(), 1));
    out.add(category("热门文档", "hot", "", pages.size(), 0));
    out.add(category("收藏的文档", "collect", "", collected(r, pages).size(), 0));
    List<JSONObject> cats = r.store.where("wiki_categories", "space_id", r.spaceId);
    cats.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("sort")));
    for (JSONObject c : cats) {
      int n = 0;
      for (JSONObject w : pages) if (w.optInt("category_id") == c.optInt("category_id")) n++;
      out.add(category(c.optString("name"), "category", String.valueOf(c.optInt("category_id")), n, 0));
    }
    return Reply.list(out);
  }

  private static JSONObject category(String name, String type, String id, int count, int isDefault) {
    return Reply.obj("name", name, "type", type, "category_id", id, "countNum", count, "is_default", isDefault);
  }

  /**
   * new: newest first, max_id is a ctime (s); hot: most viewed first, page is the 0-based page
   * (20 a page); collect: the viewer's collected pages; other types: all pages. Except for new
   * and hot, max_id is a wiki_id.
   */
  static String byType(Req r) {
    String type = r.str("type", "new");
    List<JSONObject> pages = r.store.where("wikis", "space_id", r.spaceId);
    List<JSONObject> out = new ArrayList<>();
    if (type.equals("hot")) {
      pages.sort(Comparator.comparingInt((JSONObject w) -> hot(r.store, w)).reversed()
          .thenComparing(Comparator.comparingInt((JSONObject w) -> w.optInt("wiki_id")).reversed()));
      int count = r.num("count", 20) > 0 ? r.num("count", 20) : 20;
      for (int i = r.num("page") * count; i < pages.size() && out.size() < count; i++) out.add(json(r, pages.get(i)));
      return Reply.list(out);
    }
    String key = "wiki_id";
    if (type.equals("new")) key = "ctime";
    if (type.equals("collect")) pages = collected(r, pages);
    for (JSONObject w : Reply.page(pages, key, r)) out.add(json(r, w));
    return Reply.list(out);
  }

  static String byCategory(Req r) {
    int cat = r.num("Category_id");
    List<JSONObject> pages = new ArrayList<>();
    for (JSONObject w : r.store.where("wikis", "space_id", r.spaceId)) {
      if (w.optInt("category_id") == cat) pages.add(w);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject w : Reply.page(pages, "wiki_id", r)) out.add(json(r, w));
    return Reply.list(out);
  }

  static String detail(Req r) {
    JSONObject w = find(r);
    Reply.put(w, "view_count", w.optInt("view_count") + 1);
    return Reply.ok(json(r, w));
  }

  /** The page's public link, as {"open_url": ...}. */
  static String link(Req r) {
    JSONObject w = find(r);
    return Reply.ok(Reply.obj("open_url", "http://" + r.space.optString("space_name")
        + ".appserver.example/wiki/Index/open?wiki_id=" + w.optInt("wiki_id")));
  }

  private static JSONObject find(Req r) {
    JSONObject w = r.store.find("wikis", "wiki_id", r.num("wiki_id"));
    if (w == null || w.optInt("space_id") != r.spaceId) throw Req.fail(60101, "文档不存在");
    return w;
  }

  private static List<JSONObject> collected(Req r, List<JSONObject> pages) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject w : pages) if (Items.collected(r.store, "wiki", w.optInt("wiki_id"), r.uid)) out.add(w);
    return out;
  }

  private static int hot(Store st, JSONObject w) {
    return w.optInt("view_count") + Items.comments(st, "wiki", w.optInt("wiki_id"));
  }

  static JSONObject json(Req r, JSONObject w) {
    int id = w.optInt("wiki_id");
    String page = "http://" + r.space.optString("space_name") + ".appserver.example/wiki/Index/";
    JSONObject author = r.store.user(w.optInt("uid"));
    JSONObject editor = r.store.user(w.optInt("recently_editor_id", w.optInt("uid")));
    JSONObject cat = r.store.find("wiki_categories", "category_id", w.optInt("category_id"));
    JSONObject o = Items.common(r, "wiki", id, w);
    Reply.put(o, "wiki_id", id);
    Reply.put(o, "recently_edit_time", w.optLong("recently_edit_time", w.optLong("ctime")));
    Reply.put(o, "category_id", w.optInt("category_id"));
    Reply.put(o, "letter", w.optString("letter"));
    Reply.put(o, "author", author == null ? "" : author.optString("uname"));
    Reply.put(o, "author_id", w.optInt("uid"));
    Reply.put(o, "attach_ids", "");
    Reply.put(o, "recently_editor_id", editor == null ? 0 : editor.optInt("uid"));
    Reply.put(o, "recently_editor", editor == null ? "" : editor.optString("uname"));
    Reply.put(o, "recently_editor_avatar", editor == null ? "" : Users.avatarUrl(editor));
    Reply.put(o, "edit_count", w.optInt("edit_count"));
    Reply.put(o, "view_count", w.optInt("view_count"));
    Reply.put(o, "hot_value", hot(r.store, w));
    Reply.put(o, "is_locked", 0);
    Reply.put(o, "locked_type", "");
    Reply.put(o, "locked_uid", 0);
    Reply.put(o, "section_locked_info", "");
    Reply.put(o, "is_dist", 0);
    Reply.put(o, "is_unfinshed", 0);
    Reply.put(o, "content_image", "");
    Reply.put(o, "is_deletable", w.optInt("uid") == r.uid ? 1 : 0);
    Reply.put(o, "url", page + "open?wiki_id=" + id);
    Reply.put(o, "detail_url", page + "detail?wiki_id=" + id);
    Reply.put(o, "edit_url", page + "edit?wiki_id=" + id);
    Reply.put(o, "new_paragraph_url", page + "addParagraph?wiki_id=" + id);
    if (cat != null) {
      Reply.put(o, "category_info", Reply.obj("name", cat.optString("name"),
          "tag_id", String.valueOf(cat.optInt("category_id")), "parent_id", "0",
          "sort", String.valueOf(cat.optInt("sort"))));
    }
    return o;
  }
}
