/*
 * Runs three rule checks through real screens against StandInServer's store. A pull-up on the
 * all-feeds list loads the remaining core feeds once, and a second pull-up only toasts. The dialog
 * for another user's comment on a third user's feed offers two items. A wrong SMS code or a
 * changed number leaves the stored mobile as it was. The store lives as long as the JVM, so
 * cleanup reuses FeedTest's.
 */
package com.soltatia.qimingdao.feed;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.rowsOf;
import static com.soltatia.qimingdao.feed.FeedDetailTest.*;
import static com.soltatia.qimingdao.feed.FeedTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.profile.ui.UserInfoEditDetailActivity;
import com.soltatia.qimingdao.app.weibo.ui.FeedGlobalActivity;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;
import server.StandInServer;
import server.Store;

import java.util.HashSet;
import java.util.List;

/** Paging of the feed lists, who may delete a comment, and the SMS code check. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

	@After
	public void removeTestData() {
		new FeedTest().removeTestData();
	}

	@Test
	public void pullingUpLoadsOlderFeedsOnceUntilNoneAreLeft() {
		// Inserts while holding the store's monitor, the same lock the cleanup takes while
		// removing rows.
		Store store = StandInServer.instance().store;
		synchronized (store) {
			// Twenty-two extra core feeds in space 1 push the total past the first page of 20, so
			// a second page is needed.
			for (int i = 0; i < 22; i++) {
				store.insert("feeds", "feed_id", Reply.obj("space_id", 1, "uid", 11, "app", "core", "model", "feed",
						"ext_id", -1, "type", "post", "content", "通知 " + i, "from_client", 2, "repost_count", 0));
			}
		}
		// The expected total is counted from the store, seed rows included, keeping only rows
		// whose app is core.
		long total = rowsOf("feeds", "space_id", 1).stream().filter(f -> f.optString("app").equals("core")).count();
		FeedGlobalActivity all = tab(openFeeds(signIn(CHEN, CHEN_PW)), 0, FeedGlobalActivity.class);
		assertEquals(20, texts(all).size());
		all.listView.onPullUpToRefresh(all.listView);
		waitForReplies();
		List<String> shown = texts(all);
		assertEquals(total, shown.size());
		// The set-size check catches a second page that repeats rows instead of continuing after
		// the first.
		assertEquals(total, new HashSet<>(shown).size());
		assertEquals("本周发布 #移动版# 新版本，@张伟 负责测试。", shown.get((int) total - 1));
		// Nothing is left now, so the count stays at total and the ptr_no_more string is toasted.
		all.listView.onPullUpToRefresh(all.listView);
		waitForReplies();
		assertEquals(total, texts(all).size());
		assertEquals(all.getString(R.string.ptr_no_more), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyTheCommentsAuthorOrTheFeedsAuthorIsOfferedDelete() {
		// 张伟 sees 王建国's comment on 李娜's feed: reply and copy only
		WeiboDetailActivity detail = openFeed(ZHANG, ZHANG_PW, LI_FEED);
		// Finds the comment by its row id 741, not by position, and taps it to open the items
		// dialog.
		tapRow(comments(detail), o -> o instanceof CommentModel && ((CommentModel) o).getRowId() == 741);
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		// Two items means no delete entry is offered.
		assertEquals(2, items.getCount());
		assertEquals("复制", items.getItem(1));
	}

	@Test
	public void aWrongSmsCodeKeepsThePhoneUnchanged() {
		// the phone screen as the profile editor opens it
		MainTabActivity main = signIn(LI, LI_PW);
		UserInfoEditDetailActivity phone = start(UserInfoEditDetailActivity.class,
				new Intent(main, UserInfoEditDetailActivity.class).putExtra("edit_content", "13800000012"));
		type(phone, R.id.et_phone, "13900000012");
		phone.findViewById(R.id.btn_send_code).performClick();
		waitForReplies();
		// Types a code that surely differs from the stored one: if msgcode is 000000 it types
		// 111111, otherwise 000000.
		type(phone, R.id.et_code, "000000".equals(rowsOf("mobile_codes", "uid", 12).get(0).optString("msgcode")) ? "111111" : "000000");
		phone.helper.getActionLayout().performClick();
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.isFinishing());
		// A number other than the one the code was sent to is refused with a different toast.
		type(phone, R.id.et_phone, "13900000099");
		phone.helper.getActionLayout().performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(rowsOf("users", "uid", 12).get(0).optString("mobile").equals("13800000012"));
	}
}
