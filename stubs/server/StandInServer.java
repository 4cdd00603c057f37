// Part of the stand-in server: the main class (HTTP on 127.0.0.1:80, chat socket on :7272).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Plays the app's backend. API calls are {@code /index.php?api=<module>/<controller>/<action>}
 * (GET query, POST form or multipart; params may sit in the query too); each area registers
 * its handlers in its own class {@code server.<Area>Api} and gets one line in {@link #MODULES}.
 * Other paths: {@code /files/<id>/<name>} (uploaded files), anything else a small HTML page.
 */
public final class StandInServer {
  public static final String API_BASE = "http://api.appserver.example";
  public static final int HTTP_PORT = 80;
  public static final int CHAT_PORT = 7272;
  private static final String STARTED = "standin.server.started";

  /** One line per app area: its register(StandInServer) method. */
  private static final List<Consumer<StandInServer>> MODULES = List.of(
      CoreApi::register,
      FeedApi::register, UserApi::register,
      MessageApi::register,
      TaskApi::register, ProjectApi::register,
      ContactApi::register, SettingApi::register, CalendarApi::register,
      BlogApi::register, FileApi::register, MeetingApi::register, WikiApi::register,
      CrmApi::register,
      OfficeApi::register);

  /** A handler answers the JSON text of the reply (Reply.*), or throws Req.ApiError. */
  public interface Handler {
    String handle(Req r) throws Exception;
  }

  /** Adds to or changes the user object Users.json builds (json: the reply; row: the users row). */
  public interface UserHook {
    void decorate(JSONObject json, JSONObject row, Req r);
  }

  private static final class Route {
    final Handler handler;
    final boolean needsToken;

    Route(Handler handler, boolean needsToken) {
      this.handler = handler;
      this.needsToken = needsToken;
    }
  }

  private static StandInServer instance;
  public final Store store;
  final List<UserHook> userHooks = new ArrayList<>();
  private final Map<String, Route> routes = new HashMap<>();
  ChatSocket chat;
  static boolean log = Boolean.getBoolean("standin.log");

  StandInServer(Store store) {
    this.store = store;
    for (Consumer<StandInServer> m : MODULES) m.accept(this);
  }

  /** Registers an endpoint that needs a valid access_token ("module/controller/action"). */
  public void on(String api, Handler h) {
    routes.put(api.toLowerCase(), new Route(h, true));
  }

  /** Registers an endpoint that works without a token (user/space are then set only if one is sent). */
  public void open(String api, Handler h) {
    routes.put(api.toLowerCase(), new Route(h, false));
  }

  public void userHook(UserHook h) {
    userHooks.add(h);
  }

  /** The running server (null before start()). */
  public static synchronized StandInServer instance() {
    return instance;
  }

  /** The chat socket, for modules that push over it (e.g. after an HTTP send). */
  public ChatSocket chat() {
    return chat;
  }

  /**
   * Starts both servers once per JVM (a second call, from any class loader, does nothing).
   * Threads are daemons, so the JVM can end when the tests do.
   */
  public static synchronized void start() {
    if (instance != null || System.getProperty(STARTED) != null) return;
    Store store = Store.load(System.getProperty("standin.seed", "stubs/server/seed.json"));
    StandInServer s = new StandInServer(store);
    Throwable[] failure = new Throwable[1];
    Thread t = new Thread(() -> {
      try {
        s.listen();
      } catch (Throwable e) {
        failure[0] = e;
      }
    }, "stand-in-start");
    t.setDaemon(true); // threads started inside inherit it
    t.start();
    try {
      t.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    if (failure[0] != null) {
      throw new IllegalStateException("stand-in server did not start (is port " + HTTP_PORT
          + " or " + CHAT_PORT + " taken by another process? it needs root for port 80)", failure[0]);
    }
    instance = s;
    System.setProperty(STARTED, "true");
  }

  public static void main(String[] args) throws InterruptedException {
    log = true;
    start();
    System.out.println("stand-in server: http://127.0.0.1:" + HTTP_PORT + "/ and ws://127.0.0.1:" + CHAT_PORT + "/");
    Thread.currentThread().join();
  }

  private void listen() throws Exception {
    // the addresses the app's host names resolve to (the hosts file maps them to loopback)
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.appserver.example"), HTTP_PORT), 64);
    http.createContext("/", this::exchange);
    http.setExecutor(Executors.newCachedThreadPool());
    chat = new ChatSocket(this, new InetSocketAddress(InetAddress.getByName("im.appserver.example"), CHAT_PORT));
    chat.startAndWait();
    http.start();
  }

  // ---- HTTP ----

  private void exchange(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> query = Req.parseForm(ex.getRequestURI().getRawQuery());
      String api = query.get("api");
      if (api != null && api.equalsIgnoreCase("core/Oauth2/gotoWebURL")) {
        redirect(ex, query);
      } else if (api != null) {
        send(ex, 200, "application/json; charset=utf-8", api(ex, api, query).getBytes(StandardCharsets.UTF_8));
      } else if (path.startsWith("/files/")) {
        file(ex, path);
      } else {
        send(ex, 200, "text/html; charset=utf-8", page(ex, query).getBytes(StandardCharsets.UTF_8));
      }
    } catch (Throwable t) {
      t.printStackTrace();
      send(ex, 500, "application/json; charset=utf-8",
          Reply.error(500, "服务器内部错误: " + t).getBytes(StandardCharsets.UTF_8));
    }
  }

  private String api(HttpExchange ex, String api, Map<String, String> query) throws IOException {
    Map<String, String> params = new LinkedHashMap<>(query);
    Req r = new Req(this, api, ex.getRequestMethod(), params);
    byte[] body = ex.getRequestBody().readAllBytes();
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    String boundary = Multipart.boundary(type);
    if (type != null && type.toLowerCase().startsWith("multipart/") && boundary != null) {
      Multipart.parse(body, boundary, params, r.files);
    } else if (body.length > 0) {
      Req.parseForm(new String(body, StandardCharsets.UTF_8), params);
    }
    String reply;
    synchronized (store) {
      reply = dispatch(r);
    }
    if (log) {
      System.out.println("[stand-in] " + r.method + " " + r.api + " uid=" + r.uid + " " + params.keySet()
          + (r.files.isEmpty() ? "" : " files=" + r.files.size()) + " -> "
          + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
    }
    return reply;
  }

  private String dispatch(Req r) {
    Route route = routes.get(r.api.toLowerCase());
    if (route == null) return Reply.error(404, "未知接口: " + r.api);
    try {
      signIn(r, route.needsToken);
      return route.handler.handle(r);
    } catch (Req.ApiError e) {
      return Reply.error(e.code, e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      return Reply.error(500, "服务器内部错误: " + e);
    }
  }

  /** Resolves access_token → user and space_name → space (else the user's first space). */
  private void signIn(Req r, boolean required) {
    String token = r.str("access_token");
    JSONObject session = store.session(token);
    if (session == null || Store.expired(session)) {
      if (!required) return;
      if (session == null) throw Req.fail(10120, token.isEmpty() ? "缺少 access_token" : "access_token 无效，请重新登录");
      throw Req.fail(10121, "access_token 已过期，请重新登录");
    }
    r.uid = session.optInt("uid");
    r.user = store.user(r.uid);
    if (r.has("space_name")) {
      r.space = store.spaceByName(r.str("space_name"));
      if (r.space == null) throw Req.fail(10130, "空间不存在: " + r.str("space_name"));
      if (store.membership(r.uid, r.space.optInt("space_id")) == null) {
        throw Req.fail(10131, "你不是该空间的成员");
      }
    } else {
      List<JSONObject> ms = store.where("space_members", "uid", r.uid);
      if (!ms.isEmpty()) r.space = store.space(ms.get(0).optInt("space_id"));
    }
    r.spaceId = r.space == null ? 0 : r.space.optInt("space_id");
  }

  /** gotoWebURL: 302 to redirect_url; a valid token also signs the web pages in (cookie). */
  private void redirect(HttpExchange ex, Map<String, String> query) throws IOException {
    String to = query.get("redirect_url");
    if (to == null || to.isEmpty()) {
      send(ex, 200, "application/json; charset=utf-8",
          Reply.error(10001, "缺少参数 redirect_url").getBytes(StandardCharsets.UTF_8));
      return;
    }
    String token = query.get("access_token");
    JSONObject session;
    synchronized (store) {
      session = store.session(token);
    }
    if (session != null && !Store.expired(session)) {
      ex.getResponseHeaders().add("Set-Cookie", "access_token=" + token + "; Domain=appserver.example; Path=/");
    }
    ex.getResponseHeaders().set("Location", to);
    ex.sendResponseHeaders(302, -1);
    ex.close();
  }

  private static final byte[] DEFAULT_IMAGE = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAO0lEQVR42u3OQQ0AAAgEoOsfwhwmMY8tnA82ApDqeSVC"
          + "QkJCQkJCQkJCQkJCQkJCQkJCQkJCQkJCQncW1ayNHkhK4igAAAAASUVORK5CYII=");

  /** /files/<id>/<name>: an uploaded file; id 0 is the built-in default image (avatars, backgrounds). */
  private void file(HttpExchange ex, String path) throws IOException {
    String[] parts = path.split("/");
    int id = -1;
    try {
      id = Integer.parseInt(parts.length > 2 ? parts[2] : "");
    } catch (NumberFormatException ignored) {
      // answered 404 below
    }
    if (id == 0) {
      send(ex, 200, "image/png", DEFAULT_IMAGE);
      return;
    }
    Req.Upload f;
    synchronized (store) {
      f = store.file(id);
    }
    if (f == null) {
      send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    } else {
      send(ex, 200, f.contentType, f.bytes);
    }
  }

  /** Any other page (workspace pages on <space>.appserver.example, www/Mobile/...): plain HTML. */
  private String page(HttpExchange ex, Map<String, String> query) {
    String host = ex.getRequestHeaders().getFirst("Host");
    String where = (host == null ? "" : host) + ex.getRequestURI();
    String token = query.get("access_token");
    String cookie = ex.getRequestHeaders().getFirst("Cookie");
    if (token == null && cookie != null) {
      for (String c : cookie.split(";")) {
        if (c.trim().startsWith("access_token=")) token = c.trim().substring(13);
      }
    }
    String who;
    synchronized (store) {
      JSONObject session = store.session(token);
      JSONObject u = session == null || Store.expired(session) ? null : store.user(session.optInt("uid"));
      who = u == null ? "未登录" : "当前用户：" + u.optString("uname");
    }
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(where) + "</title></head>"
        + "<body><h1>" + html(where) + "</h1><p>这是替身服务器提供的页面。</p><p>" + html(who)
        + "</p></body></html>";
  }

  private static String html(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
