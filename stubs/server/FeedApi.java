// Part of the stand-in server: the feed area (core/Feed/*) and the comment, like, collection and
// repost endpoints of core/System that feeds, blogs, files, meetings and the rest share.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feeds live in table "feeds" ({feed_id, space_id, uid, app, model, ext_id, type (post,
 * postimage, postfile, share), content, ctime, from_client, repost_count, attach:[{attach_id,
 * name, extension, size, url}], source:{app, model, id} for a repost}). app/model are core/feed,
 * crm/crm_feed or project/project_feed (ext_id: the project). "atmes" ({atme_id, space_id, uid,
 * feed_id}) are the feeds that name a user as @uname; "topics" ({topic_id, space_id, topic_name,
 * topic_count}) the #topic# of the feeds.
 *
 * Comments, likes and collections sit in Items' shared tables, one row per (app_name, row_id):
 * comments {comment_id, space_id, app_name, model_name, row_id, row_uid, uid, to_comment_id,
 * to_uid, content, ctime}, digs and collections {id, app_name, model_name, row_id, uid}. Any
 * app may be named; a feed (model feed/crm_feed/project_feed) or a row Items knows gives the
 * commented object's text and author, anything else only its author (row_uid).
 *
 * Reply shapes: a feed as WeiboParser reads it, an @-me entry as AtmeWeiboParser, a comment as
 * the core CommentParser, a topic as TopicParser.
 */
final class FeedApi {
  private FeedApi() {}

  static final String FEEDS = "feeds";
  private static final Pattern MENTION = Pattern.compile("@([\\u4e00-\\u9fa5\\w\\-]+)");
  private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");

  static void register(StandInServer s) {
    s.on("core/Feed/get_all_feed", r -> feedList(r, coreFeeds(r, null)));
    s.on("core/Feed/get_following_feed", FeedApi::following);
    s.on("core/Feed/get_user_feed", FeedApi::userFeed);
    s.on("core/Feed/search_feed", FeedApi::search);
    s.on("core/Feed/get_detail", FeedApi::detail);
    s.on("core/Feed/post_feed", FeedApi::post);
    s.on("core/Feed/del_feed", FeedApi::delete);
    s.on("core/Feed/get_hot_topic", FeedApi::topics);
    s.on("core/System/get_feed_list", FeedApi::appFeeds);
    s.on("core/System/get_atme", FeedApi::atMe);
    s.on("core/System/receive_comment", FeedApi::receivedComments);
    s.on("core/System/get_comments", FeedApi::comments);
    s.on("core/System/add_comment", FeedApi::addComment);
    s.on("core/System/del_comment", FeedApi::deleteComment);
    s.on("core/System/add_collection", r -> collect(r, true));
    s.on("core/System/del_collection", r -> collect(r, false));
    s.on("core/System/dig_source", FeedApi::dig);
    s.on("core/System/share", FeedApi::share);
    // Seeded attachments with a body are served as files; without one, as the default image.
    for (JSONObject f : s.store.table(FEEDS)) {
      JSONArray attach = f.optJSONArray("attach");
      for (int i = 0; attach != null && i < attach.length(); i++) {
        JSONObject a = attach.optJSONObject(i);
        String url = a.has("body")
            ? s.store.saveFile(new Req.Upload("file", a.optString("name"), "application/octet-stream",
                a.optString("body").getBytes(StandardCharsets.UTF_8)))
            : Store.fileUrl(0, a.optString("name"));
        Reply.put(a, "url", url);
        Reply.put(a, "size", String.valueOf(a.optString("body").length()));
      }
    }
  }

  // ---- feed lists ----

  /** The space's feeds of app core (uid > 0: only that user's), in table order. */
  private static List<JSONObject> coreFeeds(Req r, Integer uid) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject f : r.store.where(FEEDS, "space_id", r.spaceId)) {
      if ("core".equals(f.optString("app")) && (uid == null || f.optInt("uid") == uid)) out.add(f);
    }
    return out;
  }

  private static String feedList(Req r, List<JSONObject> rows) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject f : Reply.page(rows, "feed_id", r)) out.add(json(r, f));
    return Reply.list(out);
  }

  /** The feeds of the users the signed-in user follows, and the user's own. */
  static String following(Req r) {
    Set<Integer> uids = new LinkedHashSet<>(UserApi.followingUids(r.store, r.uid));
    uids.add(r.uid);
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : coreFeeds(r, null)) if (uids.contains(f.optInt("uid"))) rows.add(f);
    return feedList(r, rows);
  }

  /** uid, else uname, else the signed-in user. */
  static String userFeed(Req r) {
    int uid = r.uid;
    if (r.num("uid") > 0) {
      uid = r.num("uid");
    } else if (r.has("uname")) {
      JSONObject u = UserApi.byName(r, r.str("uname"));
      if (u == null) throw Req.fail(10201, "用户不存在");
      uid = u.optInt("uid");
    }
    return feedList(r, coreFeeds(r, uid));
  }

  /** Feeds whose text holds key (any case). The app encodes key before the query does again. */
  static String search(Req r) {
    String key = Req.urlDecode(r.need("key")).toLowerCase();
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : coreFeeds(r, null)) {
      if (f.optString("content").toLowerCase().contains(key)) rows.add(f);
    }
    return feedList(r, rows);
  }

  /** crm/project feeds: app_name, model_name, [ext_id], page (1-based, 20 a page). */
  static String appFeeds(Req r) {
    String app = r.need("app_name");
    String model = r.str("model_name");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject f : r.store.where(FEEDS, "space_id", r.spaceId)) {
      if (app.equals(f.optString("app")) && (model.isEmpty() || model.equals(f.optString("model")))
          && (!r.has("ext_id") || f.optInt("ext_id") == r.num("ext_id"))) {
        rows.add(f);
      }
    }
    return Reply.list(pageOf(r, rows));
  }

  /** One page of feeds by "page" (1-based, 20 rows), newest first, as reply objects. */
  private static List<JSONObject> pageOf(Req r, List<JSONObject> rows) {
    List<JSONObject> sorted = new ArrayList<>(rows);
    sorted.sort((a, b) -> Integer.compare(b.optInt("feed_id"), a.optInt("feed_id")));
    int from = (Math.max(r.num("page", 1), 1) - 1) * 20;
    List<JSONObject> out = new ArrayList<>();
    for (int i = from; i < sorted.size() && i < from + 20; i++) out.add(json(r, sorted.get(i)));
    return out;
  }

  /** The feeds of an app whose text holds mark (CRM: a client's {name} or a business's #name#). */
  static List<JSONObject> feedsMentioning(Req r, String app, String mark) {
    List<JSONObject> sorted = new ArrayList<>();
    for (JSONObject f : r.store.where(FEEDS, "space_id", r.spaceId)) {
      if (app.equals(f.optString("app")) && f.optString("content").contains(mark)) sorted.add(f);
    }
    sorted.sort((a, b) -> Integer.compare(b.optInt("feed_id"), a.optInt("feed_id")));
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject f : sorted) out.add(json(r, f));
    return out;
  }

  // ---- one feed ----

  /** feed_id; feed_model_app "model,app" (e.g. "crm_feed,crm") names the kind, default feed,core. */
  static String detail(Req r) {
    return Reply.ok(json(r, feed(r, r.num("feed_id"), r.str("feed_model_app"))));
  }

  private static JSONObject feed(Req r, int id, String modelApp) {
    JSONObject f = r.store.find(FEEDS, "feed_id", id);
    if (f == null || f.optInt("space_id") != r.spaceId) throw Req.fail(20101, "动态不存在");
    if (!modelApp.isEmpty() && !modelApp.equals(f.optString("model") + "," + f.optString("app"))) {
      throw Req.fail(20101, "动态不存在");
    }
    return f;
  }

  /**
   * content, type (post; postimage with files pic0..picN), source_app/source_model (default
   * core/feed), ext_id. Names @uname of space members (an @-me entry each) and #topics#.
   */
  static String post(Req r) {
    String content = r.str("content").trim();
    JSONArray attach = new JSONArray();
    for (Req.Upload u : r.files) {
      if (!u.name.startsWith("pic")) continue;
      int id = r.store.nextId();
      attach.put(Reply.obj("attach_id", id, "name", u.filename, "extension", extension(u.filename),
          "size", String.valueOf(u.bytes.length), "url", r.store.saveFile(u)));
    }
    if (content.isEmpty() && attach.length() == 0) throw Req.fail(20102, "内容不能为空");
    String type = attach.length() > 0 ? "postimage" : r.str("type", "post");
    JSONObject f = Reply.obj("space_id", r.spaceId, "uid", r.uid,
        "app", r.str("source_app", "core").isEmpty() ? "core" : r.str("source_app", "core"),
        "model", r.str("source_model", "feed").isEmpty() ? "feed" : r.str("source_model", "feed"),
        "ext_id", r.num("ext_id", -1), "type", type, "content", content, "from_client", 2,
        "repost_count", 0, "attach", attach);
    return Reply.success(Reply.obj("feed_id", addFeed(r, f).optInt("feed_id")));
  }

  private static JSONObject addFeed(Req r, JSONObject f) {
    r.store.insert(FEEDS, "feed_id", f);
    String content = f.optString("content");
    Set<Integer> named = new LinkedHashSet<>();
    Matcher m = MENTION.matcher(content);
    while (m.find()) {
      JSONObject u = UserApi.byName(r, m.group(1));
      if (u != null && u.optInt("uid") != r.uid) named.add(u.optInt("uid"));
    }
    for (int uid : named) {
      r.store.insert("atmes", "atme_id", Reply.obj("space_id", r.spaceId, "uid", uid,
          "feed_id", f.optInt("feed_id")));
    }
    Matcher t = TOPIC.matcher(content);
    while (t.find()) {
      String name = t.group(1).trim();
      JSONObject topic = null;
      for (JSONObject x : r.store.where("topics", "space_id", r.spaceId)) {
        if (x.optString("topic_name").equals(name)) topic = x;
      }
      if (topic == null) {
        r.store.insert("topics", "topic_id", Reply.obj("space_id", r.spaceId, "topic_name", name, "topic_count", 1));
      } else {
        Reply.put(topic, "topic_count", topic.optInt("topic_count") + 1);
      }
    }
    return f;
  }

  /** Only the author deletes a feed; its comments, likes, collections and @-me entries go too. */
  static String delete(Req r) {
    JSONObject f = feed(r, r.num("feed_id"), r.str("feed_model_app"));
    if (f.optInt("uid") != r.uid) throw Req.fail(20103, "只能删除自己的动态");
    r.store.table(FEEDS).remove(f);
    Items.forget(r.store, f.optString("app"), f.optInt("feed_id"));
    r.store.delete("atmes", "feed_id", f.optInt("feed_id"));
    return Reply.success();
  }

  /** The space's topics, most used first. */
  static String topics(Req r) {
    List<JSONObject> rows = new ArrayList<>(r.store.where("topics", "space_id", r.spaceId));
    rows.sort((a, b) -> Integer.compare(b.optInt("topic_count"), a.optInt("topic_count")));
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject x : rows) {
      out.add(Reply.obj("topic_id", x.optInt("topic_id"), "topic_count", x.optInt("topic_count"),
          "ctime", x.optInt("ctime"), "topic_name", x.optString("topic_name")));
    }
    return Reply.list(out);
  }

  /** A feed as WeiboParser reads it (counts and flags from the shared tables, viewer r.uid). */
  static JSONObject json(Req r, JSONObject f) {
    int id = f.optInt("feed_id");
    String app = f.optString("app");
    JSONObject o = Items.common(r, app, id, f);
    Reply.put(o, "feed_id", id);
    Reply.put(o, "uid", f.optInt("uid"));
    Reply.put(o, "type", f.optString("type"));
    Reply.put(o, "from_client", f.optInt("from_client"));
    Reply.put(o, "is_coll", o.optInt("is_collect"));
    Reply.put(o, "url", "");
    Reply.put(o, "attach_info", attachJson(f));
    JSONObject src = f.optJSONObject("source");
    if (src != null) {
      Reply.put(o, "source_info", source(r, src.optString("app"), src.optString("model"), src.optInt("id"), 0));
    }
    return o;
  }

  private static JSONArray attachJson(JSONObject f) {
    JSONArray out = new JSONArray();
    JSONArray attach = f.optJSONArray("attach");
    for (int i = 0; attach != null && i < attach.length(); i++) {
      JSONObject a = attach.optJSONObject(i);
      String url = a.optString("url");
      out.put(Reply.obj("parent_id", f.optInt("feed_id"), "attach_id", a.optInt("attach_id"),
          "attach_name", a.optString("name"), "attach_url", url, "attach_middle", url,
          "attach_small", url, "extension", a.optString("extension"), "size", a.optString("size"),
          "download_url", url));
    }
    return out;
  }

  private static String extension(String name) {
    int dot = name == null ? -1 : name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
  }

  /**
   * The object (app, model, id) as a source (WeiboSourceParser): a feed, a row Items knows, or
   * (unknown to the server) just its author rowUid. Null when nothing is found.
   */
  static JSONObject source(Req r, String app, String model, int id, int rowUid) {
    JSONObject f = isFeed(model) ? r.store.find(FEEDS, "feed_id", id) : null;
    JSONObject row = f != null ? f : Items.row(r.store, app, id);
    int uid = row != null ? row.optInt("uid") : rowUid;
    JSONObject author = r.store.user(uid);
    if (row == null && author == null) return null;
    JSONObject o = Reply.obj("source_id", id, "project_id", f != null ? Math.max(f.optInt("ext_id"), 0) : 0,
        "source_ctime", row != null ? row.optLong("ctime") : 0,
        "source_colled", Items.collected(r.store, app, id, r.uid) ? 1 : 0,
        "source_model", model, "source_app", app, "source_type", model,
        "source_title", row != null ? row.optString(row.has("title") ? "title" : "name") : "",
        "source_url", "", "source_feedtype", f != null ? f.optString("type") : model,
        "source_content", row != null ? row.optString("content") : "",
        "source_attach", f != null ? attachJson(f) : new JSONArray(),
        "source_user_info", author == null ? Reply.obj("uid", uid, "uname", "") : Users.json(r, author));
    return o;
  }

  private static boolean isFeed(String model) {
    return model.equals("feed") || model.equals("crm_feed") || model.equals("project_feed");
  }

  // ---- @me ----

  static String atMe(Req r) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject a : r.store.where("atmes", "uid", r.uid)) {
      if (a.optInt("space_id") == r.spaceId && r.store.find(FEEDS, "feed_id", a.optInt("feed_id")) != null) rows.add(a);
    }
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject a : Reply.page(rows, "atme_id", r)) {
      JSONObject f = r.store.find(FEEDS, "feed_id", a.optInt("feed_id"));
      JSONObject fo = json(r, f);
      JSONObject si = Reply.obj("source_id", f.optInt("feed_id"), "source_content", f.optString("content"),
          "source_app", f.optString("app"), "source_model", f.optString("model"), "source_title", "",
          "source_ctime", f.optLong("ctime"), "source_url", "", "source_colled", fo.optInt("is_collect"),
          "source_feedtype", f.optString("type"), "is_dig", fo.optInt("is_dig"), "dig_count", fo.optInt("dig_count"),
          "source_user_info", fo.opt("user_info"), "source_attach", fo.opt("attach_info"));
      if (fo.has("source_info")) Reply.put(si, "source_info", fo.opt("source_info"));
      out.add(Reply.obj("atme_id", a.optInt("atme_id"), "source_info", si));
    }
    return Reply.list(out);
  }

  // ---- comments ----

  /** The comments of one object: row_id, app_name, model_name; newest first. */
  static String comments(Req r) {
    int rowId = r.num("row_id");
    String app = r.str("app_name", "core");
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject c : r.store.where(Items.COMMENTS, "row_id", rowId)) {
      if (app.equals(c.optString("app_name"))) rows.add(c);
    }
    return commentList(r, rows);
  }

  /** Comments by others on the signed-in user's objects, or replying to the user. */
  static String receivedComments(Req r) {
    List<JSONObject> rows = new ArrayList<>();
    for (JSONObject c : r.store.where(Items.COMMENTS, "space_id", r.spaceId)) {
      if (c.optInt("uid") != r.uid && (c.optInt("row_uid") == r.uid || c.optInt("to_uid") == r.uid)) rows.add(c);
    }
    return commentList(r, rows);
  }

  private static String commentList(Req r, List<JSONObject> rows) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : Reply.page(rows, "comment_id", r)) out.add(commentJson(r, c));
    return Reply.list(out);
  }

  private static JSONObject commentJson(Req r, JSONObject c) {
    JSONObject author = r.store.user(c.optInt("uid"));
    JSONObject o = Reply.obj("comment_id", c.optInt("comment_id"), "ctime", c.optLong("ctime"),
        "row_id", c.optInt("row_id"), "row_uid", c.optInt("row_uid"), "uid", c.optInt("uid"),
        "to_comment_id", c.optInt("to_comment_id"), "to_uid", c.optInt("to_uid"),
        "app_name", c.optString("app_name"), "model_name", c.optString("model_name"),
        "content", c.optString("content"),
        "user_info", author == null ? JSONObject.NULL : Users.json(r, author));
    JSONObject src = source(r, c.optString("app_name"), c.optString("model_name"), c.optInt("row_id"), c.optInt("row_uid"));
    if (src != null) Reply.put(o, "source_info", src);
    return o;
  }

  /**
   * content, row_id, row_uid, app_name/model_name (default core/feed), to_comment_id, to_uid;
   * ifShareFeed=1 also reposts the object with the comment's text.
   */
  static String addComment(Req r) {
    String content = r.str("content").trim();
    if (content.isEmpty()) throw Req.fail(20201, "评论内容不能为空");
    int rowId = r.num("row_id");
    String app = r.has("app_name") ? r.str("app_name") : "core";
    String model = r.has("model_name") ? r.str("model_name") : "feed";
    JSONObject f = isFeed(model) ? r.store.find(FEEDS, "feed_id", rowId) : null;
    if (isFeed(model) && (f == null || f.optInt("space_id") != r.spaceId)) throw Req.fail(20101, "动态不存在");
    JSONObject row = f != null ? f : Items.row(r.store, app, rowId);
    int rowUid = row != null ? row.optInt("uid") : r.num("row_uid");
    JSONObject c = r.store.insert(Items.COMMENTS, "comment_id", Reply.obj("space_id", r.spaceId,
        "app_name", app, "model_name", model, "row_id", rowId, "row_uid", rowUid, "uid", r.uid,
        "to_comment_id", r.num("to_comment_id"), "to_uid", r.num("to_uid"), "content", content));
    if ("1".equals(r.str("ifShareFeed"))) repost(r, app, model, rowId, content);
    return Reply.success(Reply.obj("comment_id", c.optInt("comment_id")));
  }

  /** The comment's author or the commented object's author may delete it. */
  static String deleteComment(Req r) {
    JSONObject c = r.store.find(Items.COMMENTS, "comment_id", r.num("comment_id"));
    if (c == null || c.optInt("space_id") != r.spaceId) throw Req.fail(20202, "评论不存在");
    if (c.optInt("uid") != r.uid && c.optInt("row_uid") != r.uid) throw Req.fail(20203, "没有删除权限");
    r.store.table(Items.COMMENTS).remove(c);
    return Reply.success();
  }

  // ---- likes, collections, reposts ----

  /** row_id, app_name, model_name, is_dig (1 like, 0 unlike). */
  static String dig(Req r) {
    return mark(r, Items.DIGS, r.num("is_dig") == 1);
  }

  static String collect(Req r, boolean on) {
    return mark(r, Items.COLLECTIONS, on);
  }

  /** Sets or clears the signed-in user's row in a shared table; doing it twice changes nothing. */
  private static String mark(Req r, String table, boolean on) {
    int rowId = r.num("row_id");
    String app = r.need("app_name");
    JSONObject mine = null;
    for (JSONObject x : r.store.where(table, "row_id", rowId)) {
      if (app.equals(x.optString("app_name")) && x.optInt("uid") == r.uid) mine = x;
    }
    if (on && mine == null) {
      r.store.insert(table, "id", Reply.obj("app_name", app, "model_name", r.str("model_name"),
          "row_id", rowId, "uid", r.uid));
    } else if (!on && mine != null) {
      r.store.table(table).remove(mine);
    }
    return Reply.success();
  }

  /** Repost: app_name, model_name, source_id, content. A new feed of type share quoting the object. */
  static String share(Req r) {
    int id = r.num("source_id");
    JSONObject f = repost(r, r.need("app_name"), r.str("model_name"), id, r.str("content").trim());
    return Reply.success(Reply.obj("feed_id", f.optInt("feed_id")));
  }

  private static JSONObject repost(Req r, String app, String model, int id, String content) {
    if (source(r, app, model, id, 0) == null) throw Req.fail(20104, "转发的内容不存在");
    JSONObject row = isFeed(model) ? r.store.find(FEEDS, "feed_id", id) : Items.row(r.store, app, id);
    if (row != null) Reply.put(row, "repost_count", row.optInt("repost_count") + 1);
    JSONObject f = Reply.obj("space_id", r.spaceId, "uid", r.uid, "app", "core", "model", "feed",
        "ext_id", -1, "type", "share", "content", content, "from_client", 2, "repost_count", 0,
        "attach", new JSONArray(), "source", Reply.obj("app", app, "model", model, "id", id));
    return addFeed(r, f);
  }
}
