/*
 * Drives a second chat user from tests. The constructor starts server.StandInServer and signs in
 * over HTTP to obtain a token and uid. api and say post form calls carrying that token, and upload
 * posts a hand-built multipart body to the same message endpoint. listen must run before send, say
 * or next, because it creates the WebSocket they write to. Incoming socket messages pile up in
 * received, and next takes them out one at a time by type.
 */
package com.soltatia.qimingdao.chat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.soltatia.qimingdao.StartSupport;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/** The other user of a chat: signs in over HTTP, calls the stand-in's API and listens on the chat socket. */
final class Peer {
	/**
	 * Taken from the sign-in reply; api appends it to every call, and listen sends it in the
	 * socket login.
	 */
	final String token;
	final int uid;
	/**
	 * Filled from the socket client's own thread while test code scans it in first;
	 * LinkedBlockingQueue allows both at once, because its iterator is weakly consistent.
	 */
	final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
	/**
	 * Stays null until listen runs; close checks for that.
	 */
	private WebSocketClient socket;

	Peer(String login, String password) throws Exception {
		// Started before the sign-in request so that the first HTTP call has a server to reach.
		server.StandInServer.start();
		// The password is not sent as given, but in the form that server.Users.clientHash produces
		// from it.
		JSONObject auth = call("core/Oauth2/authorize_token", "login_name", login, "login_password",
				server.Users.clientHash(password));
		token = auth.getString("access_token");
		uid = auth.getInt("uid");
	}

	/** POSTs an API call (form params k, v, ...) with this peer's token; answers the reply. */
	JSONObject api(String api, String... kv) throws Exception {
		// Copies into a fresh array so the caller's varargs array is left as it is, e.g.
		// {"to_uid","12"} becomes {"to_uid","12","access_token",token}.
		String[] all = new String[kv.length + 2];
		System.arraycopy(kv, 0, all, 0, kv.length);
		all[kv.length] = "access_token";
		all[kv.length + 1] = token;
		return call(api, all);
	}

	private static JSONObject call(String api, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		// Walks key/value pairs; the i + 1 < length test drops an odd trailing key. Only values
		// are URL-encoded, so ("content","a b") becomes content=a+b.
		for (int i = 0; i + 1 < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		// The api name is put into the query string without encoding.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.appserver.example/index.php?api=" + api).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// HttpURLConnection throws an IOException here for an error status, so a failed call
		// surfaces as an exception rather than as a JSON reply.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(bytes);
		}
		return new JSONObject(bytes.toString("UTF-8"));
	}

	/** Connects to the chat socket and logs in; every message that reaches this peer lands in received. */
	Peer listen() throws Exception {
		// A separate queue for the login reply, so that the reply never lands in received.
		LinkedBlockingQueue<JSONObject> login = new LinkedBlockingQueue<>();
		socket = new WebSocketClient(new URI("ws://im.appserver.example:7272/")) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String text) {
				try {
					JSONObject m = new JSONObject(text);
					(m.optString("type").equals("login") ? login : received).add(m);
				} catch (org.json.JSONException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
			}

			@Override
			public void onError(Exception ex) {
			}
		};
		// Waits up to ten seconds for the handshake before the login message is sent.
		socket.connectBlocking(10, TimeUnit.SECONDS);
		send(new JSONObject().put("type", "login").put("oauth_token", token).put("from_uid", uid));
		// Waits up to ten seconds for the login reply; poll returns null on timeout, and listen
		// returns anyway.
		login.poll(10, TimeUnit.SECONDS);
		return this;
	}

	void send(JSONObject message) {
		socket.send(message.toString());
	}

	/** The next socket message of this type; runs the app's main looper while it waits. */
	JSONObject next(String type) {
		// The condition is rechecked on each wait round, so a message that arrives on the socket
		// thread is picked up as soon as it is queued.
		StartSupport.waitFor(() -> first(type) != null);
		JSONObject m = first(type);
		// Removes just this message; other messages, including later ones of the same type, stay
		// queued for the following next calls.
		received.remove(m);
		return m;
	}

	/**
	 * Returns the oldest queued message of the type, or null if there is none.
	 */
	private JSONObject first(String type) {
		for (JSONObject m : received) {
			if (m.optString("type").equals(type)) {
				return m;
			}
		}
		return null;
	}

	/** Sends a text over HTTP, then announces it over the socket as the app does. */
	JSONObject say(String toUid, String text) throws Exception {
		// Type "0" is a text message; the reply supplies the list_id, message_id and ctime that
		// the socket announcement must repeat.
		JSONObject m = api("core/Message/add_message", "to_uid", toUid, "type", "0", "content", text);
		JSONObject say = new JSONObject().put("type", "say").put("msgtype", 0).put("content", text)
				.put("list_id", m.getInt("list_id")).put("message_id", m.getInt("message_id"))
				.put("ctime", m.getLong("ctime"));
		// A leading "g" marks a group: "g5" puts gid 5, while "12" puts to_uid 12. A non-numeric
		// rest throws NumberFormatException.
		if (toUid.startsWith("g")) {
			say.put("gid", Integer.parseInt(toUid.substring(1)));
		} else {
			say.put("to_uid", Integer.parseInt(toUid));
		}
		send(say);
		// Answers the HTTP reply, not the socket message.
		return m;
	}

	/** Sends an attachment message (type 1 voice, 2 picture) as the app's uploader does: multipart, file part "pic". */
	JSONObject upload(String toUid, String type, String seconds, String name, byte[] data) throws Exception {
		String b = "----peer" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// content is sent empty, and the token travels as an ordinary form field because api is
		// not used here.
		String[] kv = {"to_uid", toUid, "type", type, "attach_time", seconds, "content", "", "access_token", token};
		for (int i = 0; i < kv.length; i += 2) {
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		// The file part comes after all the form fields and is named "pic".
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"" + name
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(data);
		// The closing delimiter is the boundary followed by "--".
		body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.appserver.example/index.php?api=core/Message/add_message").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toByteArray());
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(reply);
		}
		return new JSONObject(reply.toString("UTF-8"));
	}

	void close() {
		// socket is null when listen never ran.
		if (socket != null) {
			socket.close();
		}
	}
}
