// Part of the stand-in server: one API request as a handler sees it.
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The api name, the params (query and body merged; the body wins), the uploaded files, and who
 * asks: the signed-in user (from access_token) and the space (from space_name, else the user's
 * first space). user/space are null on endpoints that need no token.
 */
public final class Req {
  public final StandInServer server;
  public final Store store;
  public final String api;
  public final String method;
  public final Map<String, String> params;
  public final List<Upload> files = new ArrayList<>();
  public JSONObject user;
  public int uid;
  public JSONObject space;
  public int spaceId;

  Req(StandInServer server, String api, String method, Map<String, String> params) {
    this.server = server;
    this.store = server.store;
    this.api = api;
    this.method = method;
    this.params = params;
  }

  /** An uploaded file (a multipart part with a filename). */
  public static final class Upload {
    public final String name;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String name, String filename, String contentType, byte[] bytes) {
      this.name = name;
      this.filename = filename;
      this.contentType = contentType;
      this.bytes = bytes;
    }
  }

  /** A handler throws this to answer {"error_code":code,"error":message}. */
  public static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  public static ApiError fail(int code, String message) {
    return new ApiError(code, message);
  }

  public boolean has(String key) {
    String v = params.get(key);
    return v != null && !v.isEmpty();
  }

  /** The param, or "" when absent. */
  public String str(String key) {
    return str(key, "");
  }

  public String str(String key, String def) {
    String v = params.get(key);
    return v == null ? def : v;
  }

  /** The param as an int, or def when absent or not a number. */
  public int num(String key, int def) {
    try {
      return Integer.parseInt(str(key).trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  public int num(String key) {
    return num(key, 0);
  }

  /** A required param: absent or empty answers error 10001. */
  public String need(String key) {
    if (!has(key)) throw fail(10001, "缺少参数 " + key);
    return params.get(key);
  }

  /** The first uploaded file under a part name, or null. */
  public Upload file(String name) {
    for (Upload u : files) {
      if (u.name.equals(name)) return u;
    }
    return null;
  }

  // ---- form encoding ----

  /** Parses "a=1&b=x%20y" into map (UTF-8). */
  static void parseForm(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(urlDecode(k), urlDecode(v));
    }
  }

  static Map<String, String> parseForm(String raw) {
    Map<String, String> m = new LinkedHashMap<>();
    parseForm(raw, m);
    return m;
  }

  static String urlDecode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      return s;
    }
  }

  static String urlEncode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
