/*
 * Drives the chat screens end to end under Robolectric. Each test signs a user in through
 * StartSupport, moves through the UI by clicking views and building list rows straight from their
 * adapters, and checks both the screen and what the server recorded. A second account is played by
 * Peer, which calls the HTTP API (api, upload), speaks on the chat socket (say, send) and reads
 * frames the app sends once listen has started (next). Gallery and DeviceDownloads supply the
 * media-store row and the finished-download answers that the picture and voice tests depend on.
 * tearDown closes any peer kept in the li field.
 */
package com.soltatia.qimingdao.chat;

import static com.soltatia.qimingdao.StartSupport.next;
import static com.soltatia.qimingdao.StartSupport.waitFor;
import static com.soltatia.qimingdao.StartSupport.waitForReplies;
import static com.soltatia.qimingdao.task.TaskSupport.confirm;
import static com.soltatia.qimingdao.task.TaskSupport.returnResult;
import static com.soltatia.qimingdao.task.TaskSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.StartSupport;
import com.soltatia.qimingdao.app.chat.db.ChatProvider;
import com.soltatia.qimingdao.app.chat.ui.AddUserActivity;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.chat.ui.ChatListActivity;
import com.soltatia.qimingdao.app.chat.ui.CreateGroupChatActivity;
import com.soltatia.qimingdao.app.chat.ui.GenerateQRCodeActivity;
import com.soltatia.qimingdao.app.chat.ui.GroupChatListActivity;
import com.soltatia.qimingdao.app.chat.ui.GroupInfoActivity;
import com.soltatia.qimingdao.app.chat.ui.MipcaActivityCapture;
import com.soltatia.qimingdao.app.chat.ui.NameGroupActivity;
import com.soltatia.qimingdao.app.chat.ui.SingleChatInfoActivity;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.VoicePlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The chat jobs, from the main screen, between the app's user and a colleague who is played by
 * a plain client of the stand-in (HTTP and the chat socket).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	/**
	 * Kept in a field so tearDown can close it even when an assertion fails partway through a
	 * test.
	 */
	private Peer li;

	@After
	public void tearDown() {
		// JUnit builds a fresh instance for each test, so li stays null in tests that only use
		// local Peer variables.
		if (li != null) {
			li.close();
		}
	}

	/** Signs in; the chat socket MainTabActivity started and bound has logged in on the stand-in. */
	private static MainTabActivity signIn(String login, String password) {
		MainTabActivity main = StartSupport.signIn(login, password);
		int me = SessionStore.getUserId();
		// Polls the server's chat registry until the signed-in user id counts as online, so a test
		// only goes on once the app's socket has logged in.
		waitFor(() -> server.StandInServer.instance().chat().isOnline(me));
		return main;
	}

	private static ListAdapter rows(Activity activity, int listId) {
		// The pull-to-refresh list adds header or footer views, so its adapter is a
		// HeaderViewListAdapter. Unwrapping it gives a count and indexes that cover data rows
		// only.
		ListView list = (ListView) ((QMPtrUpAndDownListview) activity.findViewById(listId)).getRefreshableView();
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static View row(Activity activity, int listId, int index) {
		// Builds a fresh, unattached row with no recycled view, so it reflects the adapter's data
		// at the moment of the call. The index counts data rows only, as in rows.
		return rows(activity, listId).getView(index, null, (ListView) ((QMPtrUpAndDownListview) activity.findViewById(listId)).getRefreshableView());
	}

	/** The texts of the chat screen's bubbles, one a line. */
	private static String shown(ChatActivity chat) {
		// Every row is rebuilt on each call, which lets waitFor poll this for new bubbles. Two
		// bubbles "a" and "b" give "a\nb\n", which is why tests match with a trailing newline.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows(chat, R.id.ptr_list).getCount(); i++) {
			sb.append(((TextView) row(chat, R.id.ptr_list, i).findViewById(R.id.adapter_timeline_title)).getText()).append('\n');
		}
		return sb.toString();
	}

	/** Checks a colleague in a contact picker. */
	private static void pick(Activity activity, int listId, String name) {
		ListView list = (ListView) ((QMPtrUpAndDownListview) activity.findViewById(listId)).getRefreshableView();
		// Waits for at least one data row. Without it the loop below could run over an empty list
		// and throw.
		waitFor(() -> rows(activity, listId).getCount() > 0);
		// This walks the list's own adapter, whose positions include headers, and hands the same
		// position to performItemClick. Rows with no contact_name view are skipped by the null
		// check.
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView n = row.findViewById(R.id.contact_name);
			if (n != null && name.contentEquals(n.getText())) {
				// Only the first matching row is clicked.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no colleague " + name);
	}

	/**
	 * Returns the avatar view rather than the whole cell, because the group-info test taps
	 * member_avatar to add or remove someone. Throws an AssertionError when no cell shows the
	 * name.
	 */
	private static View member(GridView grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (name.contentEquals(((TextView) cell.findViewById(R.id.item_name)).getText())) {
				return cell.findViewById(R.id.member_avatar);
			}
		}
		throw new AssertionError("no member " + name);
	}

	private static String title(Activity activity) {
		// The left title-bar text holds the chat partner or group name, and on the group-info
		// screen the member count.
		return ((TextView) activity.findViewById(R.id.titlebar_tv_left)).getText().toString();
	}

	/** Main screen → quick-create "发起群聊" → the colleague picker. */
	private static CreateGroupChatActivity picker(MainTabActivity main) {
		main.findViewById(R.id.button_chat).performClick();
		// Polls until Robolectric has recorded a started activity, so next has an intent to build
		// CreateGroupChatActivity from.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return next(main, CreateGroupChatActivity.class);
	}

	/** Opens a one-to-one chat: the picker with exactly one colleague checked. */
	private static ChatActivity chatWith(MainTabActivity main, String name) {
		// With exactly one colleague checked, confirming opens a one-to-one ChatActivity. The
		// group test shows that two checks create a group instead.
		CreateGroupChatActivity create = picker(main);
		pick(create, R.id.listView, name);
		create.findViewById(R.id.titlebar_ll_right).performClick();
		return next(create, ChatActivity.class);
	}

	private static boolean containsText(View view, String text) {
		// Depth-first search of the view tree. A TextView matches only when its whole text equals
		// text, not when it merely contains it.
		if (view instanceof TextView) {
			return text.contentEquals(((TextView) view).getText());
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				if (containsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static JSONArray members(JSONObject group) throws Exception {
		return group.getJSONArray("members");
	}

	@Test
	public void sendTextAndReceiveReplyLive() throws Exception {
		// Listening starts before sign-in, so every frame the app later sends to this account can
		// be read with next.
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		ChatActivity chat = chatWith(signIn(StartSupport.WANG, StartSupport.WANG_PW), "李娜");
		assertEquals("李娜", title(chat));

		((TextView) chat.findViewById(R.id.chatInputBox)).setText("下午三点开会");
		// With text in the input box, the send button shows and the more-actions button is hidden.
		assertTrue(chat.findViewById(R.id.chatSendButton).isShown());
		assertFalse(chat.findViewById(R.id.chatMoreButton).isShown());
		chat.findViewById(R.id.chatSendButton).performClick();
		waitForReplies();
		JSONObject said = li.next("say");
		assertEquals("下午三点开会", said.getString("content"));
		// 11 is the signed-in user's id as the server sees it. The peer then uses the same id to
		// query the conversation and to reply.
		assertEquals(11, said.getInt("from_uid"));
		// get_message_detail lists newest first, so index 0 is the message just sent. The picture
		// test relies on the same order.
		JSONArray stored = li.api("core/Message/get_message_detail", "user_id", "11").getJSONArray("data");
		assertEquals("下午三点开会", stored.getJSONObject(0).getString("content"));

		// say returns the stored message, whose list_id must match the conversation id carried by
		// the home-list broadcast.
		JSONObject reply = li.say("11", "好的，收到");
		waitFor(() -> shown(chat).contains("好的，收到"));
		// the home list is told of it too: one more unread in that conversation
		Intent unread = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.soltatia.qimingdao.action.RECEIVER_MESSAGE_ADD_UNREAD".equals(i.getAction()))
				.reduce((first, second) -> second).get();
		com.soltatia.qimingdao.app.main.model.ChatMessage item =
				(com.soltatia.qimingdao.app.main.model.ChatMessage) unread.getSerializableExtra("INTENT_OBJECT");
		assertEquals(reply.getInt("list_id"), item.getChatListId());
		assertEquals("好的，收到", item.getSummary());
		assertEquals("李娜", item.getUname());
		// The sent text and the reply end the list in the order they happened.
		assertTrue(shown(chat).endsWith("下午三点开会\n好的，收到\n"));
	}

	/** The home list's row of a conversation, found by the text it shows. */
	private static MessageListItem homeRow(MsgListActivity home, String text) {
		// Rows are matched on their title, which shows the latest message text. The method returns
		// null until such a row exists, so callers can poll it with waitFor.
		return StartSupport.homeRows(home).stream().filter(r -> text.equals(r.getTitle())).findFirst().orElse(null);
	}

	@Test
	public void liveMessagesShowInTheirHomeRowWithTheirTime() throws Exception {
		// to 张伟, whose unread count no other test reads (the stand-in's data outlives a test)
		MsgListActivity home = StartSupport.tab(signIn(StartSupport.ZHANG, StartSupport.ZHANG_PW), 0, MsgListActivity.class);
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		// 13 is the id the home list of the signed-in ZHANG account answers to.
		li.say("13", "明天见");
		waitFor(() -> homeRow(home, "明天见") != null);
		li.say("13", "带上合同");
		waitFor(() -> homeRow(home, "带上合同") != null);
		// ctime is in seconds. The long values go to the double overload of assertEquals, which
		// accepts up to 60 seconds either way from now.
		assertEquals(System.currentTimeMillis() / 1000, homeRow(home, "带上合同").getCtime(), 60);
	}

	@Test
	public void chatListOpensConversationAndPagesHistory() throws Exception {
		Peer zhang = new Peer(StartSupport.ZHANG, StartSupport.ZHANG_PW);
		// Starting 100 seconds in the past stamps the 22 messages start+1 to start+22, all before
		// now and one second apart in send order.
		long start = System.currentTimeMillis() / 1000 - 100;
		for (int i = 1; i <= 22; i++) {
			int id = zhang.api("core/Message/add_message", "to_uid", "14", "type", "0", "content", "第" + i + "条")
					.getInt("message_id");
			// the app orders by the server's time, in seconds: a second each, as a person types them
			server.StandInServer.instance().store.find("chat_messages", "message_id", id).put("ctime", start + i);
		}
		// CHEN is user 14, the recipient of all 22 messages.
		ChatListActivity list = tile(signIn(StartSupport.CHEN, StartSupport.CHEN_PW), ChatListActivity.class);
		waitFor(() -> rows(list, R.id.ptr_list).getCount() > 0);
		View first = row(list, R.id.ptr_list, 0);
		assertEquals("张伟", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("第22条", ((TextView) first.findViewById(R.id.content)).getText().toString());
		// All 22 messages are unread, so the badge shows the full count.
		assertEquals("22", ((TextView) first.findViewById(R.id.badge)).getText().toString());

		first.performClick();
		ChatActivity chat = next(list, ChatActivity.class);
		// The first page holds the 20 newest messages, numbers 3 to 22, so number 2 is not shown
		// yet.
		waitFor(() -> rows(chat, R.id.ptr_list).getCount() == 20);
		assertFalse(shown(chat).contains("第2条\n"));
		// the user pulls the list down: the 20 older messages before the first shown one
		QMPtrUpAndDownListview pull = chat.findViewById(R.id.ptr_list);
		// Calls the refresh listener directly instead of simulating a drag. It loads the remaining
		// two, numbers 1 and 2, for 22 rows in all.
		pull.onPullDownToRefresh(pull);
		waitFor(() -> rows(chat, R.id.ptr_list).getCount() == 22);
		assertTrue(shown(chat).contains("第1条\n") && shown(chat).contains("第2条\n"));
	}

	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself. pickPhoto sets it
		 * before each pick.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// uri, projection, selection and order are ignored, so every query yields exactly this
			// one row.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Reports a JPEG type for every uri.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes change nothing: insert gives no uri, and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks a photo from the gallery (the device's media store, played by Gallery). */
	private static void pickPhoto(ChatActivity chat) throws Exception {
		// Writes a real 40x30 JPEG into the cache directory, so the app can read and upload an
		// actual file from the path the provider reports.
		File photo = new File(chat.getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Gallery.path = photo.getPath();
		// The pick-image button sits in the panel that the more button opens, so the panel is
		// opened first.
		chat.findViewById(R.id.chatMoreButton).performClick();
		chat.findViewById(R.id.pickImage).performClick();
		// Only the intent is needed: receiveResult finds the request code by matching this intent.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The returned uri is under the media authority, so the app's lookup of the file path is
		// answered by Gallery.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
	}

	@Test
	public void picturesAndVoiceUploadAndAFailedOneIsResent() throws Exception {
		// Registers Gallery under "media" for the whole test, including the second, offline pick.
		Robolectric.buildContentProvider(Gallery.class).create("media");
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		ChatActivity chat = chatWith(signIn(StartSupport.WANG, StartSupport.WANG_PW), "李娜");
		// count 100 fits the whole history in one page. The final check expects exactly three more
		// messages: the picture, the voice note and the resent picture.
		int before = li.api("core/Message/get_message_detail", "user_id", "11", "count", "100").getJSONArray("data").length();
		pickPhoto(chat);
		JSONObject picture = li.next("say");
		assertEquals(2, picture.getInt("msgtype"));
		assertTrue(picture.getString("attach_url").endsWith("/photo.jpg"));

		// voice: hold the record button about three seconds (the microphone writes the file)
		chat.findViewById(R.id.textInputToggle).performClick();
		View record = chat.findViewById(R.id.chatRecordButton);
		long t = SystemClock.uptimeMillis();
		// a press slid far away is dropped, and the next one is still sent
		record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		record.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 5, -5000, 0));
		record.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 5, -5000, 0));
		// A second press at the same point starts the recording that is kept.
		record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// filePath is the record button's private field naming where the recording goes. The test
		// writes a short AMR header there so the upload has a file with content.
		Field file = record.getClass().getDeclaredField("filePath");
		file.setAccessible(true);
		Files.write(new File((String) file.get(record)).toPath(), "#!AMR\n".getBytes());
		// Moves the main looper's clock on three seconds, then lets over a second of real time
		// pass. This way attach_time, checked below to be at least 1, holds whichever clock the
		// recording length is taken from.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Thread.sleep(1200);
		// Released at the press point with event time t+3000, so this recording is kept and sent.
		record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 5, 5, 0));
		JSONObject voice = li.next("say");
		assertEquals(1, voice.getInt("msgtype"));
		assertTrue(voice.getLong("attach_time") >= 1);
		JSONArray stored = li.api("core/Message/get_message_detail", "user_id", "11").getJSONArray("data");
		// Newest first: index 0 is the voice note (type 1) and index 1 the picture (type 2) sent
		// before it.
		assertEquals(1, stored.getJSONObject(0).getInt("type"));
		assertEquals(2, stored.getJSONObject(1).getInt("type"));

		// offline: the picture fails and shows the failure icon; back online, a tap resends it
		ConnectivityManager cm = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saves the current network info so it can be restored after the offline step.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network info, the app sees no connection and the next picture fails.
		shadowOf(cm).setActiveNetworkInfo(null);
		pickPhoto(chat);
		waitFor(() -> {
			// The last >= 0 guard avoids building row -1 while the list is still empty.
			int last = rows(chat, R.id.ptr_list).getCount() - 1;
			return last >= 0 && row(chat, R.id.ptr_list, last).findViewById(R.id.adapter_timeline_icon).getVisibility() == View.VISIBLE;
		});
		shadowOf(cm).setActiveNetworkInfo(online);
		// Taps the failure icon on the last row, and confirm accepts the dialog that asks to
		// resend.
		row(chat, R.id.ptr_list, rows(chat, R.id.ptr_list).getCount() - 1).findViewById(R.id.adapter_timeline_icon).performClick();
		confirm();
		assertEquals(2, li.next("say").getInt("msgtype"));
		// before + 3 shows that the failed attempt left nothing on the server and the resend was
		// stored once.
		assertEquals(before + 3, li.api("core/Message/get_message_detail", "user_id", "11", "count", "100").getJSONArray("data").length());

		// the pictures open in the viewer
		int lastRow = rows(chat, R.id.ptr_list).getCount() - 1;
		// Tapping the picture bubble on the last row starts ImageDisplayActivity.
		row(chat, R.id.ptr_list, lastRow).findViewById(R.id.adapter_timeline_group_avatar).performClick();
		Intent viewer = shadowOf(chat).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
	}

	/** The device's download manager: a finished download reports the file it wrote. */
	@Implements(DownloadManager.class)
	public static class DeviceDownloads extends ShadowDownloadManager {
		@Implementation
		@Override
		protected Cursor query(DownloadManager.Query query) {
			MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
					DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_LOCAL_FILENAME});
			// DownloadManager.Query keeps its ids in the private field mIds, read here by
			// reflection. Ids with no enqueued request are left out, so such a query gets an empty
			// cursor.
			long[] ids = ReflectionHelpers.getField(query, "mIds");
			for (long id : ids) {
				DownloadManager.Request request = getRequest(id);
				if (request != null) {
					cursor.addRow(new Object[] {id, DownloadManager.STATUS_SUCCESSFUL, 0,
							((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getDestination().getPath()});
				}
			}
			return cursor;
		}
	}

	@Test
	@Config(shadows = DeviceDownloads.class)
	public void incomingVoiceIsDownloadedAndPlays() throws Exception {
		// Every source the MediaPlayer shadow opens reports a length of 3000 ms and no preparation
		// delay, so playback can start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// CHEN uploads to user 12 an attachment with type 1, the voice type, and a length of 3.
		// The bubble then shows 3".
		new Peer(StartSupport.CHEN, StartSupport.CHEN_PW).upload("12", "1", "3", "voice.amr", "#!AMR\n".getBytes());
		ChatActivity chat = chatWith(signIn(StartSupport.LI, StartSupport.LI_PW), "陈静");
		waitFor(() -> rows(chat, R.id.ptr_list).getCount() > 0);
		int last = rows(chat, R.id.ptr_list).getCount() - 1;
		assertEquals("3\"", ((TextView) row(chat, R.id.ptr_list, last).findViewById(R.id.adapter_timeline_group_time)).getText().toString());

		// the download manager fetched the attachment and tells of it
		Cursor voiceRow = chat.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] {"downloadId"}, "type = 1", null, "_id desc");
		assertTrue(voiceRow.moveToFirst());
		long id = voiceRow.getLong(0);
		// Sends the completion broadcast for that id. When the app asks the download manager about
		// it, DeviceDownloads answers with the written file.
		chat.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		waitForReplies();
		// unheard: the bubble carries the new-voice mark; a tap plays it and the mark goes
		assertEquals(View.VISIBLE, row(chat, R.id.ptr_list, last).findViewById(R.id.adapter_timeline_icon).getVisibility());
		row(chat, R.id.ptr_list, last).findViewById(R.id.adapter_timeline_title).performClick();
		// VoicePlayer keeps its MediaPlayer in a static private field named player. It is read by
		// reflection to check that playback started.
		Field player = VoicePlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(null)).isPlaying());
		waitFor(() -> row(chat, R.id.ptr_list, last).findViewById(R.id.adapter_timeline_icon).getVisibility() == View.GONE);
	}

	@Test
	public void createGroupRenameItAndShowItsQrCode() throws Exception {
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		MainTabActivity main = signIn(StartSupport.WANG, StartSupport.WANG_PW);
		CreateGroupChatActivity create = picker(main);
		// Confirming with nobody checked only shows the toast below and opens nothing.
		create.findViewById(R.id.titlebar_ll_right).performClick();
		assertEquals("请至少选择一位同事", ShadowToast.getTextOfLatestToast());
		pick(create, R.id.listView, "李娜");
		pick(create, R.id.listView, "张伟");
		create.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		// The create frame carries the new gid, which the rename check uses below.
		JSONObject created = li.next("group");
		assertEquals("create", created.getString("act"));
		ChatActivity chat = next(create, ChatActivity.class);
		// The title joins the creator and the two picked colleagues, in pick order, with the 、
		// separator.
		assertEquals("王建国、李娜、张伟", title(chat));

		chat.findViewById(R.id.titlebar_ll_right).performClick();
		GroupInfoActivity info = next(chat, GroupInfoActivity.class);
		assertEquals("聊天成员(3)", title(info));
		// The creator sees the dismiss label. A plain member sees the quit label, as in the next
		// test.
		assertEquals("解散群聊", ((TextView) info.findViewById(R.id.quit)).getText().toString());
		info.findViewById(R.id.layout_group_name).performClick();
		NameGroupActivity rename = next(info, NameGroupActivity.class);
		((TextView) rename.findViewById(R.id.et_group_name)).setText("项目组");
		rename.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		JSONObject renamed = li.next("group");
		assertEquals("changeName", renamed.getString("act"));
		assertEquals("项目组", renamed.getString("name"));
		assertEquals("项目组", li.api("core/Message/get_group_detail", "gid", created.getString("gid")).getString("name"));
		// returnResult hands the rename screen's result back to the info screen, which then shows
		// the new name.
		returnResult(info, rename);
		assertEquals("项目组", ((TextView) info.findViewById(R.id.group_name)).getText().toString());

		info.findViewById(R.id.layout_group_qr_code).performClick();
		GenerateQRCodeActivity qr = next(info, GenerateQRCodeActivity.class);
		// A drawable on the image view means the code was generated.
		assertNotNull(((ImageView) qr.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void ownerPicksGroupAddsAndRemovesMembersThenDismissesIt() throws Exception {
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		Peer wang = new Peer(StartSupport.WANG, StartSupport.WANG_PW);
		// The group is created over HTTP before sign-in, with users 12 and 13 and the signed-in
		// WANG as owner, so it is already in the group list.
		String gid = wang.api("core/Message/create_group", "name", "周会", "users_id", "12,13").getString("gid");
		CreateGroupChatActivity create = picker(signIn(StartSupport.WANG, StartSupport.WANG_PW));
		ListView contacts = (ListView) ((QMPtrUpAndDownListview) create.findViewById(R.id.listView)).getRefreshableView();
		// Row 1 of the picker's list, counted with headers, is the entry that opens
		// GroupChatListActivity.
		contacts.getAdapter().getView(1, null, contacts).performClick();
		GroupChatListActivity groups = next(create, GroupChatListActivity.class);
		waitFor(() -> rows(groups, R.id.group_listview).getCount() > 0);
		ListView groupList = (ListView) ((QMPtrUpAndDownListview) groups.findViewById(R.id.group_listview)).getRefreshableView();
		// Every cell whose views hold exactly the group name is clicked. The loop has no break,
		// and next then reads the start that the click caused.
		for (int i = 0; i < groupList.getCount(); i++) {
			View cell = groupList.getAdapter().getView(i, null, groupList);
			if (containsText(cell, "周会")) {
				groupList.performItemClick(cell, i, i);
			}
		}
		ChatActivity chat = next(groups, ChatActivity.class);
		chat.findViewById(R.id.titlebar_ll_right).performClick();
		GroupInfoActivity info = next(chat, GroupInfoActivity.class);

		GridView grid = info.findViewById(R.id.member_gridview);
		// The second-to-last grid cell is the add button, which opens AddUserActivity.
		grid.getAdapter().getView(grid.getAdapter().getCount() - 2, null, grid).findViewById(R.id.member_avatar).performClick();
		AddUserActivity add = next(info, AddUserActivity.class);
		pick(add, R.id.lv_list, "陈静");
		add.findViewById(R.id.titlebar_ll_right).performClick();
		waitForReplies();
		// The add frame names only the new member, user 14.
		assertEquals("14", li.next("group").getString("uids"));
		returnResult(info, add);
		// After the result comes back, the info screen reloads, so the count goes from 3 to 4.
		waitForReplies();
		assertEquals("聊天成员(4)", title(info));

		// Looked up again after the reload before reading the cells.
		grid = info.findViewById(R.id.member_gridview);
		// The last grid cell switches on removal, after which tapping a member's avatar removes
		// them.
		grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.member_avatar).performClick();
		member(grid, "王建国").performClick();
		// Removing oneself is refused with a toast, and no frame is sent.
		assertEquals("不能删除自己", ShadowToast.getTextOfLatestToast());
		member(grid, "张伟").performClick();
		waitForReplies();
		JSONObject removed = li.next("group");
		assertEquals("leave", removed.getString("act"));
		assertEquals("13", removed.getString("uids"));
		// Members come back as strings: 11, 12 and 14 remain once 13 has left.
		assertEquals("[\"11\",\"12\",\"14\"]", members(li.api("core/Message/get_group_detail", "gid", gid)).toString());

		info.findViewById(R.id.quit).performClick();
		// confirm accepts the dismiss dialog. The delete frame follows, and both the info and chat
		// screens finish.
		confirm();
		assertEquals("delete", li.next("group").getString("act"));
		assertTrue(info.isFinishing());
		assertTrue(chat.isFinishing());
		// The pattern "gid":N, with its comma matches the numeric field exactly, so a gid of 12
		// does not match 123.
		assertFalse(li.api("core/Message/get_group_list").toString().contains("\"gid\":" + gid + ","));
	}

	@Test
	public void memberQuitsAGroupAndGetsRenamesLive() throws Exception {
		li = new Peer(StartSupport.LI, StartSupport.LI_PW).listen();
		// LI owns the group with 11 and 13, so the signed-in WANG is a plain member here.
		String gid = li.api("core/Message/create_group", "name", "读书会", "users_id", "11,13").getString("gid");
		// A group conversation is addressed as "g" followed by the gid. For example, gid 5 gives
		// "g5".
		li.say("g" + gid, "欢迎");
		ChatListActivity list = tile(signIn(StartSupport.WANG, StartSupport.WANG_PW), ChatListActivity.class);
		waitFor(() -> rows(list, R.id.ptr_list).getCount() > 0);
		// The group conversation is the newest row in the chat list.
		row(list, R.id.ptr_list, 0).performClick();
		ChatActivity chat = next(list, ChatActivity.class);
		waitFor(() -> shown(chat).contains("欢迎"));

		// The name is changed on the server over HTTP and, separately, announced as a socket
		// frame. The app answers the frame with a RECEIVER_UPDATE_GROUP broadcast carrying the new
		// name.
		li.api("core/Message/edit_group", "gid", gid, "name", "读书小组");
		li.send(new JSONObject().put("type", "group").put("act", "changeName").put("gid", Integer.parseInt(gid)).put("name", "读书小组"));
		// copied first: the chat socket's thread may add a broadcast meanwhile
		waitFor(() -> new java.util.ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()).stream()
				.anyMatch(i -> "com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP".equals(i.getAction())
						&& "读书小组".equals(i.getStringExtra("name"))));

		chat.findViewById(R.id.titlebar_ll_right).performClick();
		GroupInfoActivity info = next(chat, GroupInfoActivity.class);
		assertEquals("退出群聊", ((TextView) info.findViewById(R.id.quit)).getText().toString());
		info.findViewById(R.id.quit).performClick();
		confirm();
		JSONObject left = li.next("group");
		assertEquals("leave", left.getString("act"));
		// The leave frame names the member who quit, user 11. The group keeps 12 and 13, and the
		// chat screen finishes.
		assertEquals("11", left.getString("uids"));
		assertEquals("[\"12\",\"13\"]", members(li.api("core/Message/get_group_detail", "gid", gid)).toString());
		assertTrue(chat.isFinishing());
	}

	@Test
	public void singleChatInfoClearsTheConversation() throws Exception {
		Peer wang = new Peer(StartSupport.WANG, StartSupport.WANG_PW);
		// WANG sends user 13 a message over HTTP before ZHANG signs in.
		wang.api("core/Message/add_message", "to_uid", "13", "type", "0", "content", "合同发你邮箱了");
		ChatActivity chat = chatWith(signIn(StartSupport.ZHANG, StartSupport.ZHANG_PW), "王建国");
		waitFor(() -> shown(chat).contains("合同发你邮箱了"));
		chat.findViewById(R.id.titlebar_ll_right).performClick();
		SingleChatInfoActivity info = next(chat, SingleChatInfoActivity.class);
		info.findViewById(R.id.quit).performClick();
		confirm();
		// Polls for the success toast, since clearing finishes after the confirm.
		waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
		Peer zhang = new Peer(StartSupport.ZHANG, StartSupport.ZHANG_PW);
		// Clearing is one-sided. ZHANG's history with 11 is empty, while WANG still holds the one
		// message sent to 13.
		assertEquals(0, zhang.api("core/Message/get_message_detail", "user_id", "11").getJSONArray("data").length());
		assertEquals(1, wang.api("core/Message/get_message_detail", "user_id", "13").getJSONArray("data").length());
		waitFor(() -> rows(chat, R.id.ptr_list).getCount() == 0);
	}

	@Test
	public void chatListDeletesAConversationAndScansAGroupCodeToJoin() throws Exception {
		// Not listening: this peer only calls the API, and tearDown still closes it.
		li = new Peer(StartSupport.LI, StartSupport.LI_PW);
		// The group holds only user 13, so CHEN (14) is not a member until the scan below.
		String gid = li.api("core/Message/create_group", "name", "羽毛球", "users_id", "13").getString("gid");
		li.api("core/Message/add_message", "to_uid", "14", "type", "0", "content", "周报发你了");
		ChatListActivity list = tile(signIn(StartSupport.CHEN, StartSupport.CHEN_PW), ChatListActivity.class);
		waitFor(() -> rows(list, R.id.ptr_list).getCount() > 0);
		// The direct message is newer than the group, so its conversation is row 0.
		View latest = row(list, R.id.ptr_list, 0);
		assertEquals("周报发你了", ((TextView) latest.findViewById(R.id.content)).getText().toString());
		int count = rows(list, R.id.ptr_list).getCount();
		// A long press asks for confirmation. The row is removed from the list and from the
		// server's message list.
		latest.performLongClick();
		confirm();
		waitFor(() -> rows(list, R.id.ptr_list).getCount() == count - 1);
		assertFalse(new Peer(StartSupport.CHEN, StartSupport.CHEN_PW).api("core/Message/get_message_list").toString().contains("周报发你了"));

		// the phone is silent, so the scanner does not beep
		((AudioManager) list.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		list.findViewById(R.id.titlebar_ll_right).performClick();
		// The title bar's right button opens a popup menu, and its third item starts the scanner.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.menuItemThree).performClick();
		MipcaActivityCapture scan = next(list, MipcaActivityCapture.class);
		// A decoded text that does not have the package-name and gid form is rejected with a
		// toast, and the scanner finishes.
		scan.handleDecode(new Result("http://example.com/x", null, null, BarcodeFormat.QR_CODE), null);
		assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
		assertTrue(scan.isFinishing());

		// The same popup view is clicked again, without opening the menu a second time.
		menu.findViewById(R.id.menuItemThree).performClick();
		MipcaActivityCapture again = next(list, MipcaActivityCapture.class);
		// The code text is the package name, a slash and the gid. Decoding it adds the user to
		// that group and opens the group's chat.
		again.handleDecode(new Result(list.getPackageName() + "/" + gid, null, null, BarcodeFormat.QR_CODE), null);
		waitForReplies();
		ChatActivity chat = next(again, ChatActivity.class);
		assertEquals("羽毛球", title(chat));
		// User 14 now appears among the members after 12 and 13.
		assertEquals("[\"12\",\"13\",\"14\"]", members(li.api("core/Message/get_group_detail", "gid", gid)).toString());
	}
}
