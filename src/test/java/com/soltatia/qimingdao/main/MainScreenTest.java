/*
 * Checks the main tab screen through Robolectric: tests sign in, fetch a tab's activity by its
 * index and act on its lists, dialogs and popups. Other users act first through asUser, so the
 * signed-in user sees their tasks, messages and groups. Home rows are found by category through
 * row, then clicked or long-pressed through click; both read the home list's adapter. Results are
 * checked on screen, in the intent the activity started next and, where a change must reach the
 * server, through its API.
 */
package com.soltatia.qimingdao.main;

import static com.soltatia.qimingdao.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.model.MessageListItem;
import com.soltatia.qimingdao.app.main.model.LogEntry;
import com.soltatia.qimingdao.app.contact.ui.ContactAllActivity;
import com.soltatia.qimingdao.app.contact.ui.ContactTabActivity;
import com.soltatia.qimingdao.app.main.model.MainActivityItem;
import com.soltatia.qimingdao.app.main.ui.AppListActivity;
import com.soltatia.qimingdao.app.main.ui.ContactListActivity;
import com.soltatia.qimingdao.app.main.ui.InfoListActivity;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.customview.PullRefreshListView;
import com.soltatia.qimingdao.customview.PullToRefreshParallaxListView;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.websocket.model.ChangeNameAction;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.main.ui.MsgListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** The main screen's jobs: home list, quick-create popup, app centre. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {


	@Test
	public void homeListShowsTheAppsAndWhatOthersAdded() throws Exception {
		MainTabActivity main = signIn(WANG, WANG_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		// Before anyone else acts, the home list already holds a blog row.
		assertTrue(homeRows(home).stream().anyMatch(r -> r.getCategory().equals("blog")));
		asUser(LI, LI_PW, "task/Task/add_task", "title", "周报");
		// A direct message to uid 11 must appear as a chat row and raise the unread badge on the
		// main screen to 1.
		asUser(LI, LI_PW, "core/Message/add_message", "to_uid", "11", "type", "0", "content", "在吗");
		// The tab is fetched again so the home list reflects the task and message added after the
		// first load.
		home = tab(main, 0, MsgListActivity.class);
		MessageListItem task = row(home, "task");
		assertEquals("周报", task.getTitle());
		assertEquals(1, task.getChatListId());
		MessageListItem chat = homeRows(home).stream().filter(MessageListItem::isMessage).findFirst().get();
		assertEquals("在吗", chat.getTitle());
		assertEquals("1", ((TextView) main.findViewById(R.id.msg_unread_count)).getText().toString());
	}

	/**
	 * Returns the first home row of the given category; get() throws if none exists, so a missing
	 * row fails the test.
	 */
	private static MessageListItem row(MsgListActivity home, String category) {
		return homeRows(home).stream().filter(r -> r.getCategory().equals(category)).findFirst().get();
	}

	/**
	 * Finds item's position in the home adapter and clicks or long-presses it, returning the row
	 * view it built. The search compares by identity, so item must be the very object the adapter
	 * returns. The view is built fresh with no recycled view, and a long press calls the list's
	 * long-click listener directly with that view.
	 */
	private static View click(MsgListActivity home, MessageListItem item, boolean longPress) {
		ListView list = homeList(home);
		int position = 0;
		while (list.getAdapter().getItem(position) != item) {
			position++;
		}
		View view = list.getAdapter().getView(position, null, list);
		if (longPress) {
			list.getOnItemLongClickListener().onItemLongClick(list, view, position, position);
		} else {
			list.performItemClick(view, position, position);
		}
		return view;
	}

	@Test
	public void aHomeRowOpensItsScreenAndIsMarkedRead() {
		asUser(LI, LI_PW, "core/Message/add_message", "to_uid", "14", "type", "0", "content", "开会了");
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		// Each pair is a home row category and the class name of the screen that row starts,
		// written after the com.soltatia.qimingdao.app. prefix.
		String[][] targets = {{"task", "F7.TaskActivity"}, {"meeting", "meeting.ui.MeetingListActivity"},
				{"wiki", "F7.DocumentActivity"}, {"calendar", "schedule.ui.TodayActivity"},
				{"message", "chat.ui.ChatActivity"}};
		for (String[] target : targets) {
			MessageListItem item = row(home, target[0]);
			click(home, item, false);
			assertEquals("com.soltatia.qimingdao.app." + target[1],
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			// Opening a row must clear the unread count on the same item object.
			assertEquals(0, item.getCount());
		}
	}

	@Test
	public void pinAndUnpinARowAndDeleteAConversation() throws Exception {
		asUser(LI, LI_PW, "core/Message/add_message", "to_uid", "14", "type", "0", "content", "你好");
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		MessageListItem meeting = row(home, "meeting");
		// A long press opens the row menu. Item 0 pins the row to the top; the same item on a
		// pinned row unpins it, so after the second toggle the row is no longer first.
		click(home, meeting, true);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(meeting, homeRows(home).get(0));
		click(home, meeting, true);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(homeRows(home).get(0) != meeting);
		// The conversation is the message row whose user name matches the sender of the message
		// sent above.
		MessageListItem chat = homeRows(home).stream().filter(r -> r.isMessage() && "李娜".equals(r.getUname()))
				.findFirst().get();
		click(home, chat, true);
		// Item 1 of the long-press menu deletes the conversation, which must disappear both from
		// the list and on the server.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitForReplies();
		assertTrue(homeRows(home).stream().noneMatch(r -> r.isMessage() && r.getSourceId() == chat.getSourceId()));
		// The server's message list must no longer hold a list_id equal to the deleted row's
		// source id; the trailing comma keeps a longer id that starts with the same digits from
		// matching.
		assertTrue(!asUser(CHEN, CHEN_PW, "core/Message/get_message_list").toString()
				.contains("\"list_id\":" + chat.getSourceId() + ","));
	}

	@Test
	public void signInFromTheHomeSignRowShowsTimeAndPlace() throws Exception {
		// This property sets latitude, longitude and an address for the sign-in; the test then
		// checks that the address text reaches both the sign row and the server's punch record.
		System.setProperty("baidu.location", "31.2304,121.4737,上海市黄浦区人民大道200号");
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		MessageListItem sign = row(home, "ioffice_sign");
		// Clicking the sign row returns its view, and the operation button on that view performs
		// the sign-in.
		View view = click(home, sign, false);
		((Button) view.findViewById(R.id.operation)).performClick();
		waitForReplies();
		assertTrue(row(home, "ioffice_sign").getTitle().contains("人民大道200号"));
		assertTrue(asUser(ZHANG, ZHANG_PW, "ioffice/Ioffice/get_punch_conditon").getString("start_place")
				.contains("人民大道200号"));
	}

	@Test
	public void unreadAndGroupBroadcastsUpdateTheList() throws Exception {
		// A group holding uid 14 gets a message first, so the signed-in user has a group row whose
		// name the rename broadcast can change.
		int gid = asUser(LI, LI_PW, "core/Message/create_group", "users_id", "14", "name", "项目组").getInt("gid");
		asUser(LI, LI_PW, "core/Message/add_message", "to_uid", "g" + gid, "type", "0", "content", "大家好");
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		MessageListItem meeting = row(home, "meeting");
		int before = meeting.getCount();
		// The add-unread broadcast carries the meeting row itself, and that row's count must rise
		// by exactly one.
		home.sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_MESSAGE_ADD_UNREAD")
				.putExtra("INTENT_OBJECT", meeting));
		waitForReplies();
		assertEquals(before + 1, row(home, "meeting").getCount());
		// The group broadcast carries a rename for the same gid; afterwards some home row must
		// show the new name.
		ChangeNameAction rename = new ChangeNameAction();
		rename.setGid(gid);
		rename.setName("新项目组");
		home.sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP")
				.putExtra("INTENT_OBJECT", rename));
		waitForReplies();
		assertTrue(homeRows(home).stream().anyMatch(r -> "新项目组".equals(r.getUname())));
	}

	@Test
	public void infoTabShowsTheActivityLogAndTheDiscussion() {
		asUser(LI, LI_PW, "task/Task/add_task", "title", "季度计划");
		MainTabActivity main = signIn(WANG, WANG_PW);
		InfoListActivity info = tab(main, 1, InfoListActivity.class);
		ViewPager pager = (ViewPager) info.findViewById(R.id.viewpager);
		// Page 0 of the pager holds the activity log, whose entries are scanned for a LogEntry
		// that mentions the task added above.
		ListView logs = (ListView) ((PullRefreshListView) pager.getChildAt(0).findViewById(R.id.list_view_data)).getRefreshableView();
		boolean found = false;
		for (int i = 0; i < logs.getAdapter().getCount(); i++) {
			Object entry = logs.getAdapter().getItem(i);
			found |= entry instanceof LogEntry && ((LogEntry) entry).getLogs().toString().contains("季度计划");
		}
		assertTrue(found);
		// The pager has exactly two pages.
		assertEquals(2, pager.getAdapter().getCount());
	}

	@Test
	public void profileTabShowsTheUserAndOpensEditAndSettings() {
		MainTabActivity main = signIn(LI, LI_PW);
		UserProfileActivity profile = tab(main, 3, UserProfileActivity.class);
		assertEquals("李娜", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
		// tab02 switches the profile to the section that shows the user's post.
		profile.findViewById(R.id.tab02).performClick();
		assertEquals("研发经理", ((TextView) profile.findViewById(R.id.user_detail_post)).getText().toString());
		profile.findViewById(R.id.user_detail_edit_button).performClick();
		assertEquals("com.soltatia.qimingdao.app.profile.ui.UserInfoEditActivity",
				shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		profile.findViewById(R.id.settings_image).performClick();
		assertEquals("com.soltatia.qimingdao.app.setting.ui.SettingActivity",
				shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileTabSwitchesBetweenItsLogsAndItsFeeds() {
		asUser(LI, LI_PW, "task/Task/add_task", "title", "月度总结");
		MainTabActivity main = signIn(LI, LI_PW);
		UserProfileActivity profile = tab(main, 3, UserProfileActivity.class);
		ListView list = ((PullToRefreshParallaxListView) profile.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// Data rows come after the header views, so the first data row sits at the header count.
		int first = list.getHeaderViewsCount();
		// The profile first shows log entries; tab01 switches to feeds and all_info_tip back to
		// logs. Each switch is waited out until the new row type is in place and layout has
		// settled.
		waitFor(() -> list.getAdapter().getItem(first) instanceof LogEntry);
		// each list's rows are on screen when the other is laid out, and are handed to it
		list.setSelection(first);
		waitFor(() -> !list.isLayoutRequested());
		profile.findViewById(R.id.tab01).performClick();
		waitFor(() -> list.getAdapter().getItem(first) instanceof Weibo && !list.isLayoutRequested());
		list.setSelection(first);
		waitFor(() -> !list.isLayoutRequested());
		profile.findViewById(R.id.all_info_tip).performClick();
		waitFor(() -> list.getAdapter().getItem(first) instanceof LogEntry && !list.isLayoutRequested());
	}

	@Test
	public void contactsTabListsTheCachedColleaguesAndOpensTheirProfile() {
		MainTabActivity main = signIn(WANG, WANG_PW);
		// the colleagues are cached when the contacts module lists them
		AppListActivity apps = tab(main, 4, AppListActivity.class);
		GridView grid = (GridView) apps.findViewById(R.id.m_app_grid);
		// The contacts module is opened from its tile in the app grid; null entries in the grid
		// adapter are skipped.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			MainActivityItem item = (MainActivityItem) grid.getAdapter().getItem(i);
			if (item != null && item.getIntent().getComponent().getClassName().endsWith("ContactTabActivity")) {
				grid.performItemClick(null, i, i);
			}
		}
		// Index 2 of the contacts module's tabs is the all-contacts list.
		tab(next(apps, ContactTabActivity.class), 2, ContactAllActivity.class);
		ContactListActivity contacts = tab(main, 2, ContactListActivity.class);
		ListView list = ((QMPtrUpAndDownListview) contacts.findViewById(R.id.list_view)).getRefreshableView();
		// Five colleagues remain once header and footer rows are removed, and the sidebar is
		// visible.
		assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals(View.VISIBLE, contacts.findViewById(R.id.sidebar).getVisibility());
		// The second data row is tapped, and the profile it opens must show the expected name.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		UserProfileActivity profile = next(contacts, UserProfileActivity.class);
		assertEquals("李娜", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void switchingCompanyReloadsTheTabsAndAProjectSpaceOpensItsProject() {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		MsgListActivity home = tab(main, 0, MsgListActivity.class);
		// Gives the title container a size before the left title is tapped to open the space
		// popup.
		home.helper.getContainer().layout(0, 0, 480, 96);
		home.findViewById(R.id.titlebar_ll_left).performClick();
		// The space list is read from the application's latest popup window. Two spaces are
		// listed, and picking the second switches space, after which the main screen must start
		// the project tabs.
		ListView spaces = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_title_popup);
		assertEquals(2, spaces.getAdapter().getCount());
		spaces.performItemClick(spaces.getAdapter().getView(1, null, spaces), 1, 1);
		waitForReplies();
		next(main, ProjectTabActivity.class);
	}

	@Test
	public void quickCreateButtonsOpenTheirScreens() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		int[] buttons = {R.id.button_feed, R.id.button_chat, R.id.button_task, R.id.button_meeting,
				R.id.button_office, R.id.button_schedule};
		String[] screens = {"weibo.ui.CreateFeedActivity", "chat.ui.CreateGroupChatActivity", "F7.TaskActivity",
				"F7.NewMeetingActivity", "F7.iOfficeActivity", "schedule.ui.AddScheduleActivity"};
		for (int i = 0; i < buttons.length; i++) {
			// The popup menu is shown anew before each button is clicked.
			main.showPopupMenu();
			main.findViewById(buttons[i]).performClick();
			// Two seconds of main-looper time let delayed work posted by the click run before the
			// started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals("com.soltatia.qimingdao.app." + screens[i], started.getComponent().getClassName());
		}
	}

	@Test
	public void appCentreTabOpensEachModule() {
		MainTabActivity main = signIn(CHEN, CHEN_PW);
		// The app tab button is pressed before the app-centre tab activity is fetched.
		main.findViewById(R.id.main_tab_app).performClick();
		AppListActivity apps = tab(main, 4, AppListActivity.class);
		GridView grid = (GridView) apps.findViewById(R.id.m_app_grid);
		// At least ten modules are expected, and each tile click must start an intent with a
		// component.
		assertTrue(grid.getAdapter().getCount() >= 10);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			grid.performItemClick(tile, i, i);
			Intent started = shadowOf(apps).getNextStartedActivity();
			assertTrue(started.getComponent() != null);
		}
	}
}
