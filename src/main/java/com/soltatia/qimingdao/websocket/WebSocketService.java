package com.soltatia.qimingdao.websocket;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.constant.Emoticons;
import com.soltatia.qimingdao.app.chat.model.ChatMessage;
import com.soltatia.qimingdao.app.chat.service.ChatNotificationService;
import com.soltatia.qimingdao.app.chat.service.DeleteChatRecordService;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.websocket.model.ChangeNameAction;
import com.soltatia.qimingdao.websocket.model.CreateAction;
import com.soltatia.qimingdao.websocket.model.DeleteAction;
import com.soltatia.qimingdao.websocket.model.GroupAction;
import com.soltatia.qimingdao.websocket.model.JoinAction;
import com.soltatia.qimingdao.websocket.model.LeaveAction;
import com.soltatia.qimingdao.websocket.model.Login;
import com.soltatia.qimingdao.websocket.model.LoginStatus;
import com.soltatia.qimingdao.websocket.model.Message;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The chat socket. Started by MainTabActivity and bound once the user info has loaded; it
 * connects to ws://imHost:7272/, logs in with the session, sends the chat and group notices of
 * this user and announces the ones of others: a message ("say") to the open chat, the chat list
 * and the home list (they pull the new rows themselves), a group change to the group screens.
 * The socket speaks JSON whose keys are the field names of websocket/model.
 */
public class WebSocketService extends ChatNotificationService {
	static final String TAG = "WebSocketService";

	WebSocket webSocket;

	@Override
	public void onCreate() {
		super.onCreate();
		connect();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	@Override
	public void onDestroy() {
		close();
		super.onDestroy();
	}

	public boolean isConnected() {
		return webSocket != null && webSocket.isOpen();
	}

	public void connect() {
		AsyncHttpClient.getDefaultInstance().websocket("ws://" + Emoticons.imHost + ":7272/", null,
				new WebSocketConnectCallback(this));
	}

	public void close() {
		if (webSocket != null) {
			webSocket.close();
		}
	}

	/** Sent right after connecting: the session's token and user. */
	void login() {
		Login login = new Login();
		login.setOauth_token(SessionStore.getToken(this));
		login.setFrom_uid(SessionStore.getUserId(this));
		login.setCtime(System.currentTimeMillis() / 1000);
		send(login);
	}

	/** A message this user has sent (and the server has stored) goes to its receivers. */
	public void pushMessage(ChatMessage message) {
		Message say = new Message();
		say.setMsgtype(message.getType());
		say.setFrom_uid(SessionStore.getUserId(this));
		say.setFrom_uname(SessionStore.getUserName());
		say.setFrom_avatar(SessionStore.getUserIcon());
		if (message.getGroupId() > 0) {
			say.setGid(message.getGroupId());
			say.setFrom_group_name(message.getGroupName());
			say.setFrom_group_avatar(message.getGroupAvatar());
		} else {
			say.setTo_uid(message.getMessageUserId());
			say.setTo_uname(message.getName());
			say.setTo_avatar(message.getAvatar());
		}
		say.setList_id(message.getListId());
		say.setMessage_id(message.getMessageId());
		say.setContent(message.getBody());
		say.setCtime(message.getTime() / 1000);
		say.setAttach_url(message.getAttachUrl());
		say.setAttach_time(message.getRecordTime());
		say.setSpace_name(SessionStore.getSpace().getAvatar());
		send(say);
	}

	/** A picture or voice message whose upload has finished. */
	public void onMessageUpdate(ChatMessage message) {
		pushMessage(message);
	}

	public void renameGroup(int gid, String name) {
		GroupAction action = new ChangeNameAction();
		action.setGid(gid);
		action.setName(name);
		send(action);
	}

	public void deleteGroup(int gid) {
		GroupAction action = new DeleteAction();
		action.setGid(gid);
		send(action);
	}

	public void quitGroup(int gid, String uid) {
		removeMember(gid, uid);
	}

	public void notifyMembersAdded(int gid, String uids) {
		GroupAction action = new JoinAction();
		action.setGid(gid);
		action.setUids(uids);
		send(action);
	}

	public void notifyGroupCreated(String name, int gid, String uids) {
		GroupAction action = new CreateAction();
		action.setName(name);
		action.setGid(gid);
		action.setUids(uids);
		action.setCreater(SessionStore.getUserId(this));
		send(action);
	}

	/** uid leaves the group: the owner removed them, or this user quit. */
	public void removeMember(int gid, String uid) {
		GroupAction action = new LeaveAction();
		action.setGid(gid);
		action.setUids(uid);
		action.setActor(String.valueOf(SessionStore.getUserId(this)));
		send(action);
	}

	private void send(Object model) {
		if (!isConnected()) {
			Log.e(TAG, "not connected, dropped " + model.getClass().getSimpleName());
			return;
		}
		webSocket.send(toJson(model).toString());
	}

	/** A text frame from the server. */
	void onMessage(String text) {
		Log.i(TAG, "receive: " + text);
		try {
			JSONObject json = new JSONObject(text);
			String type = json.optString("type");
			if ("say".equals(type)) {
				onSay((Message) fromJson(json, new Message()));
			} else if ("group".equals(type)) {
				onGroupAction((GroupAction) fromJson(json, new GroupAction()));
			} else if ("login".equals(type)) {
				LoginStatus status = (LoginStatus) fromJson(json, new LoginStatus());
				Log.i(TAG, "login status " + status.getStatus() + " client " + status.getClient_id());
			}
		} catch (Exception e) {
			Log.e(TAG, "bad message: " + text, e);
		}
	}

	/**
	 * Another user's message: the open chat and the chat list reload (RECEIVER_UNREAD_CHAT_LOAD,
	 * chat id = group id or sender id), the home list counts it (RECEIVER_MESSAGE_ADD_UNREAD) and,
	 * unless that chat is open, the status bar tells of it.
	 */
	private void onSay(Message message) {
		boolean group = message.getGid() > 0;
		String chatId = String.valueOf(group ? message.getGid() : message.getFrom_uid());
		Intent load = new Intent("com.soltatia.qimingdao.action.RECEIVER_UNREAD_CHAT_LOAD");
		load.putExtra("INTENT_INT", chatId);
		sendBroadcast(load);

		String summary = message.getContent();
		if (TextUtils.isEmpty(summary)) {
			if (message.getMsgtype() == Message.Type.RECORD) {
				summary = getString(R.string.existing);
			} else if (message.getMsgtype() == Message.Type.PIC) {
				summary = getString(R.string.picture);
			}
		}
		com.soltatia.qimingdao.app.main.model.ChatMessage item = new com.soltatia.qimingdao.app.main.model.ChatMessage();
		item.setChatListId(message.getList_id());
		item.setNotifyType(message.getGid());
		item.setChatUid(message.getFrom_uid());
		item.setUname(group ? message.getFrom_group_name() : message.getFrom_uname());
		item.setAvatar(group ? message.getFrom_group_avatar() : message.getFrom_avatar());
		item.setSummary(summary);
		item.setMsgId(message.getMessage_id());
		item.setTime(message.getCtime());
		Intent unread = new Intent("com.soltatia.qimingdao.action.RECEIVER_MESSAGE_ADD_UNREAD");
		unread.putExtra("INTENT_OBJECT", item);
		sendBroadcast(unread);

		boolean chatOpen = chatId.equals(PrefsHelper.getString2(this, "currentJid", ""));
		notifyMessage(chatId, item.getUname(), summary, chatOpen);
	}

	/**
	 * Another member changed a group: screens that list groups reload (RECEIVER_GROUP_CHANGE); a
	 * notice with a name renames the group where it is shown (RECEIVER_UPDATE_GROUP); a dismissed
	 * group's local records go.
	 */
	private void onGroupAction(GroupAction action) {
		sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_GROUP_CHANGE"));
		if (!TextUtils.isEmpty(action.getName())) {
			Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP");
			intent.putExtra("name", action.getName());
			intent.putExtra("INTENT_OBJECT", action);
			sendBroadcast(intent);
		}
		if ("delete".equals(action.getAct())) {
			Intent intent = new Intent(this, DeleteChatRecordService.class);
			intent.putExtra("group_id", action.getGid());
			startService(intent);
		}
	}

	/** The model's fields (its classes' up to Object) as JSON keys; null fields are left out. */
	static JSONObject toJson(Object model) {
		JSONObject json = new JSONObject();
		try {
			for (Class c = model.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					field.setAccessible(true);
					json.put(field.getName(), field.get(model));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/** Fills the model's fields from the JSON keys of the same names. */
	static Object fromJson(JSONObject json, Object model) throws Exception {
		for (Class c = model.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				String key = field.getName();
				if (Modifier.isStatic(field.getModifiers()) || !json.has(key) || json.isNull(key)) {
					continue;
				}
				field.setAccessible(true);
				Class type = field.getType();
				if (type == int.class) {
					field.setInt(model, json.optInt(key));
				} else if (type == long.class) {
					field.setLong(model, json.optLong(key));
				} else if (type == String.class) {
					field.set(model, json.optString(key));
				}
			}
		}
		return model;
	}
}
