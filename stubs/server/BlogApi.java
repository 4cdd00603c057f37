// Part of the stand-in server: the blog area (blog/Blog/*).
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Blogs live in table "blogs" ({blog_id, space_id, uid, title, content, ctime, mtime,
 * repost_count, view_count}). The reply object is what BlogParser reads: CollectParser's common
 * keys (blog_id, is_collect, is_dig, counts, user_info...) plus the blog's own.
 */
final class BlogApi {
  private BlogApi() {}

  static void register(StandInServer s) {
    s.on("blog/Blog/get_blog_list", BlogApi::list);
    s.on("blog/Blog/get_blog_detail", BlogApi::detail);
    s.on("blog/Blog/del_blog", BlogApi::delete);
    Items.owner("blog", "blogs", "blog_id");
  }

  /** type all: the space's blogs; type my: the blogs of uid (or of the signed-in user). Newest first. */
  static String list(Req r) {
    String type = r.str("type", "all");
    int uid = r.num("uid") > 0 ? r.num("uid") : r.uid;
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject b : r.store.where("blogs", "space_id", r.spaceId)) {
      if (type.equals("all") || b.optInt("uid") == uid) rows.add(b);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject b : Reply.page(rows, "blog_id", r)) out.add(json(r, b));
    return Reply.list(out);
  }

  static String detail(Req r) {
    JSONObject b = find(r, r.num("blog_id"));
    Reply.put(b, "view_count", b.optInt("view_count") + 1);
    return Reply.ok(json(r, b));
  }

  /** Only the author may delete a blog. */
  static String delete(Req r) {
    JSONObject b = find(r, r.num("blog_id"));
    if (b.optInt("uid") != r.uid) throw Req.fail(30102, "只能删除自己的博客");
    r.store.table("blogs").remove(b);
    Items.forget(r.store, "blog", b.optInt("blog_id"));
    return Reply.success();
  }

  private static JSONObject find(Req r, int id) {
    JSONObject b = r.store.find("blogs", "blog_id", id);
    if (b == null || b.optInt("space_id") != r.spaceId) throw Req.fail(30101, "博客不存在");
    return b;
  }

  static JSONObject json(Req r, JSONObject b) {
    int id = b.optInt("blog_id");
    String page = "http://" + r.space.optString("space_name") + ".appserver.example/blog/Index/";
    JSONObject o = Items.common(r, "blog", id, b);
    Reply.put(o, "blog_id", id);
    Reply.put(o, "uid", b.optInt("uid"));
    Reply.put(o, "status", 1);
    Reply.put(o, "category_id", b.optInt("category_id"));
    Reply.put(o, "is_dist", 0);
    Reply.put(o, "is_shielded", 0);
    Reply.put(o, "original", 1);
    Reply.put(o, "attach", "");
    Reply.put(o, "view_count", b.optInt("view_count"));
    Reply.put(o, "hot_value", b.optInt("view_count") + Items.comments(r.store, "blog", id));
    Reply.put(o, "content_image", "");
    Reply.put(o, "url", page + "share?blog_id=" + id);
    Reply.put(o, "detail_url", page + "detail?blog_id=" + id);
    Reply.put(o, "edit_url", page + "edit?blog_id=" + id);
    return o;
  }
}
