/*
 * Drives the blog screens from the app centre as signed-in users, then checks the results both in
 * the UI and on the server. Server state is read back through asUser, as another client would see
 * it, or through TaskSupport's helpers, which also open the tile and read and tap list rows. Each
 * test waits for replies after every tap that sends a request, because the next assertion reads
 * the list or server state that the reply changes. Rows a test adds are removed again, so later
 * tests see the seeded blogs.
 */
package com.soltatia.qimingdao.blog;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.blog.ui.BlogDetailActivity;
import com.soltatia.qimingdao.app.blog.ui.BlogListActivity;
import com.soltatia.qimingdao.app.blog.ui.CommentBlogActivity;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.share.ViewIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Blogs from the app centre: the list and its filter, the detail's like, collect, menu, share and comment. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	/**
	 * Reads a blog's detail as the given user, so is_dig and is_collect reflect that user. For a
	 * deleted blog the reply carries error_code 30101 instead.
	 */
	private static JSONObject blog(String login, String password, int id) {
		return asUser(login, password, "blog/Blog/get_blog_detail", "blog_id", String.valueOf(id));
	}

	/**
	 * Taps the list row whose title text matches, then returns the detail screen that the row
	 * started.
	 */
	private static BlogDetailActivity open(BlogListActivity blogs, String title) {
		tapRow(list(blogs, R.id.id_pulltorefresh), R.id.tvBlogTitle, title);
		return next(blogs, BlogDetailActivity.class);
	}

	@Test
	public void listFiltersAllAndMineAndLoadsMore() {
		BlogListActivity blogs = tile(signIn(LI, LI_PW), BlogListActivity.class);
		ListView list = list(blogs, R.id.id_pulltorefresh);
		assertEquals("团队代码评审规范\nVolley 使用心得\n2024 年度工作计划\nAndroid 客户端架构说明\n",
				rows(list, R.id.tvBlogTitle));
		blogs.findViewById(R.id.titlebar_ll_left).performClick();
		// The title-bar filter narrows the list to the user's own two blogs and stores "my" under
		// the blogType preference, so the choice persists.
		choose("我的博客");
		waitForReplies();
		assertEquals("团队代码评审规范\nAndroid 客户端架构说明\n", rows(list, R.id.tvBlogTitle));
		assertEquals("my", PrefsHelper.getString2(blogs, "blogType", ""));
		// After adding 20 blogs there are 24 in all. The first page holds 20, and a pull up loads
		// the remaining 4, which end with the two oldest seeded titles.
		for (int i = 0; i < 20; i++) {
			db(st -> st.insert("blogs", "blog_id", server.Reply.obj("space_id", 1, "uid", 12, "title", "新博客")));
		}
		// the filter offers 全部博客, which must bring every blog back: 20 now, 24 after a pull up
		blogs.findViewById(R.id.titlebar_ll_left).performClick();
		choose("全部博客");
		waitForReplies();
		assertEquals(20, rows(list, R.id.tvBlogTitle).split("\n").length);
		QMPtrUpAndDownListview pull = blogs.findViewById(R.id.id_pulltorefresh);
		pull.onPullUpToRefresh(pull);
		waitForReplies();
		assertTrue(rows(list, R.id.tvBlogTitle).endsWith("2024 年度工作计划\nAndroid 客户端架构说明\n"));
		db(st -> st.delete("blogs", "title", "新博客"));
	}

	@Test
	public void anotherUsersBlogIsLikedCollectedAndSharedWithoutDelete() throws Exception {
		BlogListActivity blogs = tile(signIn(WANG, WANG_PW), BlogListActivity.class);
		BlogDetailActivity detail = open(blogs, "Android 客户端架构说明");
		WebView web = detail.findViewById(R.id.id_blog_detail_webview);
		// The detail page URL is percent-encoded, so blog_id=601 shows up as blog_id%3D601.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("blog_id%3D601"));
		detail.findViewById(R.id.id_blog_detail_like).performClick();
		waitForReplies();
		detail.findViewById(R.id.id_blog_detail_collect).performClick();
		waitForReplies();
		// Reading the detail back as the same user proves that the like and collect taps reached
		// the server.
		JSONObject b = blog(WANG, WANG_PW, 601);
		assertEquals(1, b.getInt("is_dig"));
		assertEquals(1, b.getInt("is_collect"));
		detail.findViewById(R.id.titlebar_ll_right).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The share sheet hides its delete entry, because this user does not own the blog.
		assertEquals(View.GONE, sheet.findViewById(ViewIds.tv_share_delete).getVisibility());
		sheet.findViewById(ViewIds.tv_share_sms).performClick();
		// SMS sharing goes through a chooser, whose intent holds the real SMS intent in
		// EXTRA_INTENT. That is why the body is read from the inner intent.
		Intent sms = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sms.getStringExtra("sms_body").contains("《Android 客户端架构说明》"));
	}

	@Test
	public void theOwnersMenuEditsAndDeletesAndTheListDropsTheBlog() throws Exception {
		MainTabActivity main = signIn(LI, LI_PW);
		// The new blog's id is taken from the returned row and used later for the edit URL and the
		// final lookup.
		int id = db(st -> st.insert("blogs", "blog_id", server.Reply.obj("space_id", 1, "uid", 12, "title", "旧计划")))
				.getInt("blog_id");
		BlogListActivity blogs = tile(main, BlogListActivity.class);
		BlogDetailActivity detail = open(blogs, "旧计划");
		// On the owner's detail screen this button opens a popup menu listing edit, delete and
		// collect; it does not collect straight away.
		detail.findViewById(R.id.id_blog_detail_collect).performClick();
		ListView menu = detail.findViewById(R.id.id_popup_list);
		assertEquals("编辑\n删除\n收藏\n", shown(menu));
		// Edit, at item 0, hides the menu and loads the edit page for this blog id in the web
		// view.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		assertEquals(View.GONE, ((View) menu.getParent()).getVisibility());
		WebView web = detail.findViewById(R.id.id_blog_detail_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("edit%3Fblog_id%3D" + id));
		detail.findViewById(R.id.id_blog_detail_collect).performClick();
		// Delete, at item 1, needs the confirm dialog. Once the reply arrives, the detail
		// finishes, the list drops the row, and the server reports the blog gone.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		confirm();
		waitForReplies();
		assertTrue(detail.isFinishing());
		assertFalse(rows(list(blogs, R.id.id_pulltorefresh), R.id.tvBlogTitle).contains("旧计划"));
		assertEquals(30101, blog(LI, LI_PW, id).getInt("error_code"));
	}

	@Test
	public void aCommentReachesTheServerAndTheListCount() throws Exception {
		BlogListActivity blogs = tile(signIn(WANG, WANG_PW), BlogListActivity.class);
		BlogDetailActivity detail = open(blogs, "Volley 使用心得");
		detail.findViewById(R.id.id_blog_detail_comment).performClick();
		CommentBlogActivity comment = next(detail, CommentBlogActivity.class);
		type(comment, R.id.edit_note_content, "写得很清楚");
		comment.findViewById(R.id.titlebar_ll_right).performClick();
		// the compose screen closes as it sends; the list shows the count from its next refresh
		untilServer(() -> !rowsOf("comments", "content", "写得很清楚").isEmpty());
		waitForReplies(); // the reply's broadcast counts the comment in the list before it refreshes
		JSONObject c = rowsOf("comments", "content", "写得很清楚").get(0);
		// The stored comment is tied to row 603, the blog opened here, with row_uid 13.
		assertEquals(603, c.getInt("row_id"));
		assertEquals(13, c.getInt("row_uid"));
		QMPtrUpAndDownListview pull = blogs.findViewById(R.id.id_pulltorefresh);
		// A forced refresh makes the row's comment count come from the server's list reply, where
		// it reads 1.
		pull.setRefreshing();
		waitForReplies();
		ListView list = list(blogs, R.id.id_pulltorefresh);
		View row = list.getAdapter().getView(position(list, R.id.tvBlogTitle, "Volley 使用心得"), null, list);
		assertEquals("1", text(row.findViewById(R.id.tvBlogCommentCount)).trim());
	}
}
