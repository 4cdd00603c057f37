/*
 * Drives the meeting screens through Robolectric: tests open the meeting list from the app centre,
 * act on rows found by title and check results both on screen and through the server's meeting
 * detail API. The action helper reads a row's join button, or presses it and then rereads it. join
 * reads the server's join state for the same meeting, so each press is checked in both places. The
 * owner test inserts its own meeting straight into the server store, and the comment test polls
 * the stored comments.
 */
package com.soltatia.qimingdao.meeting;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.F7.NewMeetingActivity;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingDetailActivity;
import com.soltatia.qimingdao.app.meeting.ui.MeetingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Meetings from the app centre: current and past lists, join and quit, the new-meeting form, detail, menu, comment. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

	/**
	 * Taps the row whose meeting name equals title and returns the detail activity that tap
	 * started.
	 */
	private static MeetingDetailActivity open(MeetingListActivity meetings, String title) {
		tapRow(list(meetings, R.id.base_pullrefresh_list), R.id.meeting_name, title);
		return next(meetings, MeetingDetailActivity.class);
	}

	/** The meeting's join button as the list draws it, after pressing it when press is true. */
	private static String action(MeetingListActivity meetings, String title, boolean press) {
		// The row view is rebuilt from the adapter on every call, so after a press the recursive
		// call reads the label as redrawn from the new state.
		ListView list = list(meetings, R.id.base_pullrefresh_list);
		View button = list.getAdapter().getView(position(list, R.id.meeting_name, title), null, list)
				.findViewById(R.id.meeting_action);
		if (press) {
			button.performClick();
			waitForReplies();
			return action(meetings, title, false);
		}
		return text(button).trim();
	}

	/**
	 * Returns the join field of the server's meeting detail for this user; the first test expects
	 * 1 after joining and 2 after quitting.
	 */
	private static int join(String login, String password, int id) throws Exception {
		return asUser(login, password, "meeting/Meeting/get_meeting_detail", "meeting_id", String.valueOf(id)).getInt("join");
	}

	/**
	 * Lists the latest alert dialog's items as plain strings.
	 */
	private static String[] items() {
		return Arrays.stream(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems())
				.map(CharSequence::toString).toArray(String[]::new);
	}

	@Test
	public void currentThenPastMeetingsJoinQuitRejoinAndTheNewMeetingForm() throws Exception {
		MeetingListActivity meetings = tile(signIn(CHEN, CHEN_PW), MeetingListActivity.class);
		assertEquals("周例会\nAndroid 版本评审\n技术分享：Volley\n季度总结会\n",
				rows(list(meetings, R.id.base_pullrefresh_list), R.id.meeting_name));
		// Traced on meeting 651: 参加 at first; one press joins (label 退出, join 1), the next quits
		// (重新参加, join 2), and a third rejoins (退出, join 1).
		assertEquals("参加", action(meetings, "周例会", false));
		assertEquals("退出", action(meetings, "周例会", true));
		assertEquals(1, join(CHEN, CHEN_PW, 651));
		assertEquals("重新参加", action(meetings, "周例会", true));
		assertEquals(2, join(CHEN, CHEN_PW, 651));
		assertEquals("退出", action(meetings, "周例会", true));
		assertEquals(1, join(CHEN, CHEN_PW, 651));
		meetings.findViewById(R.id.titlebar_ll_right).performClick();
		NewMeetingActivity form = next(meetings, NewMeetingActivity.class);
		// The new-meeting form is a web page, and its last loaded URL must point at the create
		// page.
		assertTrue(shadowOf((WebView) find(form.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
				.contains("meeting/Index/f7Create"));
	}

	@Test
	public void theOwnerSharesAndDeletesFromTheDetail() throws Exception {
		MainTabActivity main = signIn(LI, LI_PW);
		long now = server.Store.now();
		// A meeting owned by uid 12, the signed-in user, starting an hour and ending two hours
		// after the server's now, is inserted directly so the owner menu applies.
		int id = db(st -> st.insert("meetings", "meeting_id", server.Reply.obj("space_id", 1, "uid", 12,
				"title", "临时会议", "place", "小会议室", "description", "讨论排期", "start_time", now + 3600,
				"end_time", now + 7200))).getInt("meeting_id");
		MeetingListActivity meetings = tile(main, MeetingListActivity.class);
		MeetingDetailActivity detail = open(meetings, "临时会议");
		WebView web = detail.findViewById(R.id.meeting_detail_header_webview);
		// The header page's URL carries meeting_id and the equals sign encoded as %3D, followed by
		// the new id.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("meeting_id%3D" + id));
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		// As owner the title menu offers share and delete; item 0 shares by starting a chooser
		// whose wrapped intent carries the meeting text.
		assertEquals("[分享, 删除]", Arrays.toString(items()));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("《临时会议》,描述:讨论排期"));
		// the "more" menu's only entry, 删除, deletes
		detail.findViewById(R.id.common_tool_bar_option2).performClick();
		ListView menu = detail.findViewById(R.id.common_tool_bar_lv_action);
		assertEquals("删除\n", shown(menu));
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// Deleting asks for confirmation; after the reply the detail closes, the list drops the
		// meeting and the server answers its detail with error code 50101.
		confirm();
		waitForReplies();
		assertTrue(detail.isFinishing());
		assertFalse(rows(list(meetings, R.id.base_pullrefresh_list), R.id.meeting_name).contains("临时会议"));
		assertEquals(50101, asUser(LI, LI_PW, "meeting/Meeting/get_meeting_detail", "meeting_id", String.valueOf(id))
				.getInt("error_code"));
	}

	@Test
	public void anotherUsersMeetingOffersOnlyShareAndTakesAComment() throws Exception {
		MeetingDetailActivity detail = open(tile(signIn(ZHANG, ZHANG_PW), MeetingListActivity.class), "Android 版本评审");
		// For another user's meeting the more button is hidden and the title menu offers only
		// share.
		assertEquals(View.GONE, detail.findViewById(R.id.common_tool_bar_option2).getVisibility());
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		assertEquals("[分享]", Arrays.toString(items()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		detail.findViewById(R.id.common_tool_bar_tv_comment).performClick();
		CommentBlogActivity comment = next(detail, CommentBlogActivity.class);
		type(comment, R.id.edit_note_content, "我会准时到");
		comment.findViewById(R.id.titlebar_ll_right).performClick();
		untilServer(() -> !rowsOf("comments", "content", "我会准时到").isEmpty());
		// The comment is stored against meeting 652 under the meeting app.
		assertEquals(652, rowsOf("comments", "content", "我会准时到").get(0).getInt("row_id"));
		assertEquals("meeting", rowsOf("comments", "content", "我会准时到").get(0).getString("app_name"));
	}
}
