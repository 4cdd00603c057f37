/*
 * Drives the feed home through its five tabs and the create-post screen, and checks results both
 * on screen and in StandInServer's store. It also holds helpers that FeedRulesTest and ProfileTest
 * import. A test signs in, opens the feed tile with openFeeds and moves between screens with next.
 * It taps list rows with tapRow and dialog items with chooseInDialog, and answer hands a picker's
 * result back and waits for the replies that follow. New rows are told apart by an id of 1000 or
 * more, and removeTestData deletes them from eight tables and resets two seed counters.
 */
package com.soltatia.qimingdao.feed;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.returnResult;
import static com.soltatia.qimingdao.task.TaskSupport.rowsOf;
import static com.soltatia.qimingdao.task.TaskSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.app.chat.ui.ChatActivity;
import com.soltatia.qimingdao.app.chat.ui.ChatListActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.ui.ChooseAtUserActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.core.ui.ChooseUserActivity;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.core.ui.ChooseSendTopicActivity;
import com.soltatia.qimingdao.app.weibo.ui.CreateFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedAtMeActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedAttentionActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedCommentActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedGlobalActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedSearchActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedUserActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboTabActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

/** The feed home and its lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/** Main screen → app centre → the feed tile. */
	static WeiboTabActivity openFeeds(MainTabActivity main) {
		return tile(main, WeiboTabActivity.class);
	}

	/**
	 * Other test classes call this directly on a fresh instance, so it uses no instance state.
	 */
	@After
	public void removeTestData() {
		// the stand-in's data lives as long as the JVM: drop what the tests added, restore the seed
		Store store = StandInServer.instance().store;
		synchronized (store) {
			// Ids below 1000 are the seed and stay; rows at 1000 or above are treated as test-made
			// and removed.
			for (String t : new String[] {"feeds", "atmes", "topics", "follows", "comments", "digs", "collections", "mobile_codes"}) {
				store.table(t).removeIf(o -> o.optInt(idKey(t)) >= 1000);
			}
			// A topic post raises topic 722's topic_count from 1 to 2, so both counters are put
			// back to 1 here.
			try {
				store.find("feeds", "feed_id", 701).put("repost_count", 1);
				store.find("topics", "topic_id", 722).put("topic_count", 1);
			} catch (org.json.JSONException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Maps a table to its id column; digs, collections, mobile_codes and any other table fall to
	 * the default id.
	 */
	private static String idKey(String table) {
		switch (table) {
		case "feeds": return "feed_id";
		case "atmes": return "atme_id";
		case "topics": return "topic_id";
		case "follows": return "follow_id";
		case "comments": return "comment_id";
		default: return "id";
		}
	}

	/** Taps the first row of a pull-to-refresh list whose item matches. */
	static void tapRow(QMPtrUpAndDownListview list, Predicate<Object> match) {
		ListView lv = list.getRefreshableView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (match.test(lv.getAdapter().getItem(i))) {
				// The child index is the adapter position minus the first visible one: position 25
				// with 20 first visible is child 5. An off-screen row gives null, so a fresh view
				// is built from the adapter instead.
				View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
				// Both the position and the id are passed as i.
				lv.performItemClick(row != null ? row : lv.getAdapter().getView(i, null, lv), i, i);
				return;
			}
		}
		throw new AssertionError("no such row");
	}

	/** Hands a picker's result back to the screen that started it for a result. */
	static void answer(Activity from, Activity picker) {
		// The receiving screen may send requests on getting the result, so their replies are
		// awaited before the test goes on.
		returnResult(from, picker);
		waitForReplies();
	}

	/** Taps an item of the latest items dialog. */
	static void chooseInDialog(int index) {
		// Clicks the item at index in the newest AlertDialog, then waits for any requests the
		// choice starts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		waitForReplies();
	}

	/** The texts of the rows a list screen shows. */
	static List<String> texts(BaseWeiboListActivity list) {
		return texts(list.listView);
	}

	static List<String> texts(QMPtrUpAndDownListview list) {
		ListAdapter adapter = list.getRefreshableView().getAdapter();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object o = adapter.getItem(i);
			// Only CoreModel items add a row, so other adapter items are skipped and the list can
			// be shorter than getCount.
			if (o instanceof CoreModel) out.add(((CoreModel) o).getContent());
		}
		return out;
	}

	@Test
	public void theFeedTabsListAllMentionsCommentsFollowedAndOwn() {
		WeiboTabActivity home = openFeeds(signIn(LI, LI_PW));
		// Tabs 0 to 4 map in turn to FeedGlobalActivity, FeedAtMeActivity, FeedCommentActivity,
		// FeedAttentionActivity and FeedUserActivity.
		List<String> all = texts(tab(home, 0, FeedGlobalActivity.class));
		assertTrue(all.toString(), all.contains("新版登录页截图") && all.contains("季度总结已上传，请大家查看。"));
		// The user's own post mentions someone else, so it must appear in her own tab but not in
		// her mentions tab.
		assertFalse(texts(tab(home, 1, FeedAtMeActivity.class)).contains("本周发布 #移动版# 新版本，@张伟 负责测试。"));
		assertTrue(texts(tab(home, 2, FeedCommentActivity.class)).contains("收到，辛苦了"));
		// 李娜 follows 王建国: his feed and her own, not 张伟's
		List<String> followed = texts(tab(home, 3, FeedAttentionActivity.class));
		assertTrue(followed.toString(), followed.contains("季度总结已上传，请大家查看。") && !followed.contains("新版登录页截图"));
		List<String> own = texts(tab(home, 4, FeedUserActivity.class));
		assertTrue(own.toString(), own.contains("本周发布 #移动版# 新版本，@张伟 负责测试。") && !own.contains("新版登录页截图"));
	}

	@Test
	public void aPostWithATopicAndAMentionReachesTheServer() {
		WeiboTabActivity home = openFeeds(signIn(LI, LI_PW));
		home.findViewById(R.id.title_action_button).performClick();
		CreateFeedActivity create = next(home, CreateFeedActivity.class);

		create.findViewById(R.id.iv_topic).performClick();
		ChooseSendTopicActivity topics = next(create, ChooseSendTopicActivity.class);
		// Topic rows are plain strings, so the method reference matches by equality with the topic
		// name.
		tapRow(topics.findViewById(R.id.detail_list_view), "移动版"::equals);
		answer(create, topics);

		create.findViewById(R.id.iv_at).performClick();
		ChooseAtUserActivity people = next(create, ChooseAtUserActivity.class);
		tapRow(people.findViewById(R.id.detail_list_view), o -> o instanceof UserModel && ((UserModel) o).getUname().equals("王建国"));
		answer(create, people);

		create.helper.getActionLayout().performClick();
		// Posting is asynchronous, so the test polls until a feed by uid 12 with an id of 1000 or
		// more appears.
		waitFor(() -> !rowsOf("feeds", "uid", 12).stream().filter(f -> f.optInt("feed_id") >= 1000).toList().isEmpty());
		JSONObject feed = rowsOf("feeds", "uid", 12).stream().filter(f -> f.optInt("feed_id") >= 1000).findFirst().get();
		// The content was left empty, so only the inserted topic and mention make up the text.
		assertEquals("#移动版#@王建国", feed.optString("content"));
		assertEquals(1, rowsOf("atmes", "feed_id", feed.optInt("feed_id")).size());
		// The new post raises topic 722's count from its seed 1 to 2, which removeTestData
		// restores.
		assertEquals(2, rowsOf("topics", "topic_id", 722).get(0).optInt("topic_count"));
		assertTrue(create.isFinishing());
	}

	@Test
	public void aPhotoFromTheCameraIsPostedAsAnImageFeed() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's SD card
		WeiboTabActivity home = openFeeds(signIn(ZHANG, ZHANG_PW));
		home.findViewById(R.id.title_action_button).performClick();
		CreateFeedActivity create = next(home, CreateFeedActivity.class);
		type(create, R.id.edit_note_content, "测试截图");
		create.findViewById(R.id.iv_picture).performClick();
		chooseInDialog(0); // 拍照
		// The camera is not run. The test reads the intent the screen started and writes the image
		// bytes to its EXTRA_OUTPUT file. It then returns RESULT_OK with null data, so only that
		// file holds the photo.
		Intent camera = shadowOf(create).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
		shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);

		create.helper.getActionLayout().performClick();
		waitFor(() -> rowsOf("feeds", "uid", 13).stream().anyMatch(f -> f.optInt("feed_id") >= 1000));
		JSONObject feed = rowsOf("feeds", "uid", 13).stream().filter(f -> f.optInt("feed_id") >= 1000).findFirst().get();
		// A photo makes the type postimage, and attach holds one entry for the single image.
		assertEquals("postimage", feed.optString("type"));
		assertEquals("测试截图", feed.optString("content"));
		assertEquals(1, feed.optJSONArray("attach").length());
	}

	@Test
	public void theEmojiDeleteKeyTakesOneCharacterWhenNoTagOpensBeforeIt() {
		WeiboTabActivity home = openFeeds(signIn(ZHANG, ZHANG_PW));
		home.findViewById(R.id.title_action_button).performClick();
		CreateFeedActivity create = next(home, CreateFeedActivity.class);
		EditText content = create.findViewById(R.id.edit_note_content);
		// With text 好] and the cursor at 2, after the ], the delete key finds no opening tag
		// before it. It therefore removes only the ] and leaves 好.
		content.setText("好]");
		content.setSelection(2);
		create.findViewById(R.id.iv_emoji).performClick();
		waitForReplies();
		// cell 20 of the first page is its delete key
		((GridView) ((ViewPager) create.findViewById(R.id.vPager)).getChildAt(0)).performItemClick(null, 20, 20);
		assertEquals("好", content.getText().toString());
	}

	/**
	 * Base64 image bytes written to the camera's output file in the photo test.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

	@Test
	public void aTopicInAFeedOpensTheFeedsThatNameIt() {
		FeedGlobalActivity all = tab(openFeeds(signIn(CHEN, CHEN_PW)), 0, FeedGlobalActivity.class);
		ListView lv = all.listView.getRefreshableView();
		TextView title = null;
		// Keeps the last row whose content holds the topic, and builds its view fresh so the title
		// carries the adapter's spans.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof CoreModel && ((CoreModel) o).getContent().contains("#移动版#")) {
				title = lv.getAdapter().getView(i, null, lv).findViewById(R.id.feed_title);
			}
		}
		Spanned text = (Spanned) title.getText();
		ClickableSpan topic = null;
		// Picks the clickable span whose covered text is exactly the topic, among the other spans
		// in the same title.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("#移动版#")) topic = span;
		}
		// Calling onClick stands in for a tap on the span; the search screen must list exactly one
		// feed.
		topic.onClick(title);
		FeedSearchActivity search = next(all, FeedSearchActivity.class);
		assertEquals(List.of("本周发布 #移动版# 新版本，@张伟 负责测试。"), texts(search));
	}

	@Test
	public void pickingClientsForAPostAndAColleagueToChatWith() {
		MainTabActivity main = signIn(LI, LI_PW);
		WeiboTabActivity home = openFeeds(main);
		home.findViewById(R.id.title_action_button).performClick();
		CreateFeedActivity create = next(home, CreateFeedActivity.class);
		create.findViewById(R.id.iv_contact).performClick();
		ChooseUserActivity clients = next(create, ChooseUserActivity.class);
		// The action layout confirms the picked client before answer hands it back; the client
		// then shows in the text wrapped in braces.
		tapRow(clients.findViewById(R.id.detail_list_view), o -> o instanceof Client && ((Client) o).getName().equals("赵明"));
		clients.helper.getActionLayout().performClick();
		answer(create, clients);
		assertEquals("{赵明}", ((EditText) create.findViewById(R.id.edit_note_content)).getText().toString());

		// 发消息: one colleague from the people one follows, found by the search box
		ChatListActivity chats = tile(main, ChatListActivity.class);
		chats.getHelper().getActionLayout().performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuItemOne).performClick();
		ChooseSendUserActivity people = next(chats, ChooseSendUserActivity.class);
		// The first filter leaves no match, so the empty view shows; the second narrows the list
		// to the row that is tapped.
		type(people, R.id.search_edit_text, "李");
		assertEquals(View.VISIBLE, people.findViewById(R.id.empty_view).getVisibility());
		type(people, R.id.search_edit_text, "王");
		tapRow(people.findViewById(R.id.detail_list_view), o -> o instanceof UserModel && ((UserModel) o).getUname().equals("王建国"));
		ChatActivity chat = next(people, ChatActivity.class);
		// The chat receives the chosen UserModel in INTENT_OBJECT, and its uid 11 identifies that
		// user.
		assertEquals(11, ((UserModel) chat.getIntent().getSerializableExtra("INTENT_OBJECT")).getUid());
	}
}
