// Part of the stand-in server: what blogs, files, meetings and wiki pages share (owner lookup, the
// common CollectParser keys: counts, is_collect, is_dig, user_info).
package server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The blog, file, meeting and wiki tables each register here which table and id key hold an
 * app's rows, so the comment, like and collection counts of a row can be read from the shared
 * tables of the comment/dig/collection endpoints.
 */
final class Items {
  private Items() {}

  /** app_name → {table, id key}. */
  private static final Map<String, String[]> OWNERS = new HashMap<>();

  static void owner(String app, String table, String idKey) {
    OWNERS.put(app, new String[] {table, idKey});
  }

  /** The row of app (blog, file, meeting, wiki) with this id, or null. */
  static JSONObject row(Store st, String app, int id) {
    String[] o = OWNERS.get(app);
    return o == null ? null : st.find(o[0], o[1], id);
  }

  /** CollectParser's keys for a row: title, content, times, counts, viewer flags, author. */
  static JSONObject common(Req r, String app, int id, JSONObject row) {
    JSONObject author = r.store.user(row.optInt("uid"));
    return Reply.obj(
        "title", row.optString("title"),
        "content", row.optString("content"),
        "ctime", row.optLong("ctime"),
        "mtime", row.optLong("mtime", row.optLong("ctime")),
        "is_collect", collected(r.store, app, id, r.uid) ? 1 : 0,
        "is_dig", digged(r.store, app, id, r.uid) ? 1 : 0,
        "comment_count", comments(r.store, app, id),
        "repost_count", row.optInt("repost_count"),
        "dig_count", count(r.store, DIGS, app, id),
        "collect_count", count(r.store, COLLECTIONS, app, id),
        "user_info", author == null ? JSONObject.NULL : Users.json(r, author));
  }

  /** The shared tables: rows {app_name, row_id, uid, ...}. */
  static final String COMMENTS = "comments";
  static final String COLLECTIONS = "collections";
  static final String DIGS = "digs";

  static int comments(Store st, String app, int id) {
    return count(st, COMMENTS, app, id);
  }

  static boolean collected(Store st, String app, int id, int uid) {
    return find(st, COLLECTIONS, app, id, uid) != null;
  }

  static boolean digged(Store st, String app, int id, int uid) {
    return find(st, DIGS, app, id, uid) != null;
  }

  private static int count(Store st, String table, String app, int id) {
    int n = 0;
    for (JSONObject x : st.where(table, "row_id", id)) if (app.equals(x.optString("app_name"))) n++;
    return n;
  }

  private static JSONObject find(Store st, String table, String app, int id, int uid) {
    for (JSONObject x : st.where(table, "row_id", id)) {
      if (app.equals(x.optString("app_name")) && x.optInt("uid") == uid) return x;
    }
    return null;
  }

  /** Drops a deleted row's comments, likes and collections. */
  static void forget(Store st, String app, int id) {
    for (String t : new String[] {COMMENTS, COLLECTIONS, DIGS}) {
      for (JSONObject x : st.where(t, "row_id", id)) {
        if (app.equals(x.optString("app_name"))) st.table(t).remove(x);
      }
    }
  }
}
