// Part of the stand-in server: the in-memory data, seeded from stubs/server/seed.json.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named tables of JSON rows. Each top-level array of seed.json is a table (keys starting with
 * "_" are comments); its object "settings" holds server settings. Tables used so far:
 * spaces, departments, users, space_members, projects, tokens, device_tokens, chat_groups
 * ({gid, space_id, name, uid (owner), avatar, members:[uid...], ctime}). A module keeps its own
 * data in its own table ({@link #table} creates it on first use).
 *
 * Not thread-safe by itself: the server runs every handler and socket action while holding the
 * lock of this object ({@code synchronized (store)}).
 */
public final class Store {
  /** Seed ids stay below this; ids handed out later start here and only grow. */
  static final int FIRST_ID = 1000;

  private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
  private final Map<Integer, Req.Upload> files = new LinkedHashMap<>();
  private final SecureRandom random = new SecureRandom();
  private int lastId = FIRST_ID - 1;
  public final JSONObject settings;

  Store(JSONObject seed) throws JSONException {
    JSONObject s = seed.optJSONObject("settings");
    settings = s != null ? s : new JSONObject();
    for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
      String name = it.next();
      JSONArray rows = seed.optJSONArray(name);
      if (name.startsWith("_") || rows == null) continue;
      List<JSONObject> table = table(name);
      for (int i = 0; i < rows.length(); i++) table.add(rows.getJSONObject(i));
    }
  }

  static Store load(String path) {
    Path p = Paths.get(path);
    try {
      return new Store(new JSONObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("stand-in server: cannot read seed " + p.toAbsolutePath()
          + " (run from the project root, or set -Dstandin.seed=FILE)", e);
    }
  }

  /** Wall-clock seconds. (Instant, not System.currentTimeMillis: Robolectric fakes the latter.) */
  public static long now() {
    return Instant.now().getEpochSecond();
  }

  /** A fresh id, unique over all tables, larger than every id handed out before. */
  public int nextId() {
    return ++lastId;
  }

  /** A random lower-case hex string of n bytes (tokens, codes). */
  public String randomHex(int n) {
    byte[] b = new byte[n];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x & 0xff));
    return sb.toString();
  }

  /** The rows of a table, created empty on first use. The list is live: add and remove freely. */
  public List<JSONObject> table(String name) {
    return tables.computeIfAbsent(name, k -> new ArrayList<>());
  }

  /** The first row whose key equals value (compared as text, so 12 matches "12"), or null. */
  public JSONObject find(String table, String key, Object value) {
    List<JSONObject> rows = where(table, key, value);
    return rows.isEmpty() ? null : rows.get(0);
  }

  /** All rows whose key equals value (compared as text), in table order. */
  public List<JSONObject> where(String table, String key, Object value) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject row : table(table)) {
      if (row.has(key) && String.valueOf(row.opt(key)).equals(String.valueOf(value))) out.add(row);
    }
    return out;
  }

  /** Adds a row, giving it a fresh id under idKey (and ctime, when absent). Returns the row. */
  public JSONObject insert(String table, String idKey, JSONObject row) {
    try {
      row.put(idKey, nextId());
      if (!row.has("ctime")) row.put("ctime", now());
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    table(table).add(row);
    return row;
  }

  /** Removes the rows whose key equals value; returns how many went. */
  public int delete(String table, String key, Object value) {
    List<JSONObject> rows = where(table, key, value);
    table(table).removeAll(rows);
    return rows.size();
  }

  // ---- users, spaces, sessions ----

  public JSONObject user(int uid) {
    return find("users", "uid", uid);
  }

  /** A user by login name, ignoring case. */
  public JSONObject userByLogin(String login) {
    for (JSONObject u : table("users")) {
      if (u.optString("login").equalsIgnoreCase(login)) return u;
    }
    return null;
  }

  public JSONObject space(int spaceId) {
    return find("spaces", "space_id", spaceId);
  }

  public JSONObject spaceByName(String name) {
    return find("spaces", "space_name", name);
  }

  /** The user's membership row in a space ({space_id, uid, is_out}), or null. */
  public JSONObject membership(int uid, int spaceId) {
    for (JSONObject m : where("space_members", "uid", uid)) {
      if (m.optInt("space_id") == spaceId) return m;
    }
    return null;
  }

  /** uids of the members of a space (outsiders included), in table order. */
  public List<Integer> spaceUids(int spaceId) {
    List<Integer> out = new ArrayList<>();
    for (JSONObject m : where("space_members", "space_id", spaceId)) out.add(m.optInt("uid"));
    return out;
  }

  /** Opens a session: {access_token, uid, expires_in, expires_at}. */
  public JSONObject newSession(int uid) {
    long expiresIn = settings.optLong("token_expires_in", 604800);
    JSONObject s = new JSONObject();
    try {
      s.put("access_token", randomHex(16));
      s.put("uid", uid);
      s.put("expires_in", expiresIn);
      s.put("expires_at", now() + expiresIn);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    table("tokens").add(s);
    return s;
  }

  /** The session of a token, or null when unknown. */
  public JSONObject session(String token) {
    return token == null || token.isEmpty() ? null : find("tokens", "access_token", token);
  }

  public static boolean expired(JSONObject session) {
    return session.optLong("expires_at") < now();
  }

  // ---- uploaded files ----

  /** Keeps an uploaded file and returns the URL the server serves it at. */
  public String saveFile(Req.Upload file) {
    int id = nextId();
    files.put(id, file);
    return fileUrl(id, file.filename);
  }

  public Req.Upload file(int id) {
    return files.get(id);
  }

  static String fileUrl(int id, String name) {
    String n = name == null || name.isEmpty() ? "file" : name;
    return StandInServer.API_BASE + "/files/" + id + "/" + Req.urlEncode(n);
  }
}
