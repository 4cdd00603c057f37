// Part of the stand-in server: the reply envelopes and the app's paging.
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success replies never carry "error_code" (the app's JsonParser treats its mere presence as an
 * error). Errors are {"error_code":n,"error":"text"}, lists {"data":[...]}, actions
 * {"success":1,...}. All text is written ASCII-only (\\uXXXX escapes), so a reader that decodes
 * bytes as Latin-1 (Volley without a charset, the app's uploader reading byte by byte) still
 * gets the right characters.
 */
public final class Reply {
  private Reply() {}

  /** An object reply (must not hold error_code). */
  public static String ok(JSONObject o) {
    return text(o);
  }

  public static String error(int code, String message) {
    return text(obj("error_code", code, "error", message));
  }

  /** {"data":[rows]} */
  public static String list(Collection<?> rows) {
    return list(rows, new JSONObject());
  }

  /** {"data":[rows], ...extra} (extra gets the data key added). */
  public static String list(Collection<?> rows, JSONObject extra) {
    JSONArray a = new JSONArray();
    for (Object r : rows) a.put(r);
    return ok(put(extra, "data", a));
  }

  /** {"success":1} */
  public static String success() {
    return success(new JSONObject());
  }

  /** {"success":1, ...extra} */
  public static String success(JSONObject extra) {
    return ok(put(extra, "success", 1));
  }

  /**
   * The app's paging: newest (largest idKey) first; since_id>0 keeps rows newer than since_id,
   * max_id>0 rows older than max_id; at most count (default 20) rows.
   */
  public static List<JSONObject> page(Collection<JSONObject> rows, String idKey, Req r) {
    long since = r.num("since_id");
    long max = r.num("max_id");
    int count = r.num("count", 20);
    if (count <= 0) count = 20;
    List<JSONObject> sorted = new ArrayList<>(rows);
    sorted.sort(Comparator.comparingLong((JSONObject o) -> o.optLong(idKey)).reversed());
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject o : sorted) {
      long id = o.optLong(idKey);
      if (since > 0 && id <= since) continue;
      if (max > 0 && id >= max) continue;
      if (out.size() == count) break;
      out.add(o);
    }
    return out;
  }

  /** A new object from key, value, key, value... */
  public static JSONObject obj(Object... kv) {
    JSONObject o = new JSONObject();
    for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
    return o;
  }

  /** o.put without the checked exception; returns o. */
  public static JSONObject put(JSONObject o, String key, Object value) {
    try {
      o.put(key, value == null ? JSONObject.NULL : value);
    } catch (JSONException e) {
      throw new IllegalArgumentException(key, e);
    }
    return o;
  }

  /** JSON text with every non-ASCII character escaped. */
  public static String text(Object json) {
    String s = json.toString();
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x80) sb.append(c);
      else sb.append(String.format("\\u%04x", (int) c));
    }
    return sb.toString();
  }
}
