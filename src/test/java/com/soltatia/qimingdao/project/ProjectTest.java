/*
 * Covers the projects reached from the main screen's project tile. openProject signs in, picks a
 * project by its shown name and returns the tab host, and each test then drives one tab. The task
 * test switches the title bar filter and creates a task from the list header. The wiki test checks
 * the page cache and the extras of the detail intent. The feed test posts, comments and reposts.
 * Server writes are awaited with untilServer and then read back with db.
 */
package com.soltatia.qimingdao.project;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.project.db.ProjectWikiCache;
import com.soltatia.qimingdao.app.project.model.ProjectWikiLink;
import com.soltatia.qimingdao.app.project.ui.CommentProjectFeedActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectCreateFeedActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectFeedActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectWikiActivity;
import com.soltatia.qimingdao.app.project.ui.RepostProjectFeedActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;
import com.soltatia.qimingdao.app.wiki.ui.WikiDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import org.robolectric.RobolectricTestRunner;

/** The project list and a project's tabs (tasks, wiki, feed) opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

	/** Signs in, opens the project tile and the project of that name. */
	static ProjectTabActivity openProject(String login, String password, String name) {
		ProjectActivity projects = tile(signIn(login, password), ProjectActivity.class);
		ListView list = list(projects, R.id.detail_list_view);
		// Asserting first makes a missing project fail here with a plain message, before tapRow
		// looks for a row it cannot find.
		assertTrue(rows(list, R.id.item_project_list_name).contains(name));
		tapRow(list, R.id.item_project_list_name, name);
		return next(projects, ProjectTabActivity.class);
	}

	/** The position of the first row showing text. */
	static int row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Positions whose adapter item is null are skipped even if their view shows the text.
			if (list.getAdapter().getItem(i) != null && text(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		// The failure message includes everything the list shows, so a missing text can be traced
		// from the test report.
		throw new AssertionError("no row " + text + " in\n" + shown(list));
	}

	@Test
	public void projectListOpensTheTaskTabWhichFiltersAndCreates() {
		ProjectTabActivity host = openProject(LI, LI_PW, "移动办公App");
		// The tab host receives project id 52 as INTENT_INT; the created task and the posted feed
		// below must carry the same id.
		assertEquals(52, host.getIntent().getIntExtra("INTENT_INT", 0));
		TasksActivity tasks = tab(host, 0, TasksActivity.class);
		ListView list = list(tasks, R.id.task_list);
		assertEquals(tasks.getString(R.string.team_tasks), tasks.getHelper().title);
		assertTrue(rows(list, R.id.txvContent).contains("接口联调"));

		// The right title bar opens the filter chooser. Under "my tasks" the task "接口联调" drops
		// out, and the third, submitted entry brings it back.
		tasks.findViewById(R.id.titlebar_ll_right).performClick();
		choose(tasks.getString(R.string.tasks_my));
		waitForReplies();
		assertFalse(rows(list, R.id.txvContent).contains("接口联调"));
		// the third entry lists the tasks she gave
		tasks.findViewById(R.id.titlebar_ll_right).performClick();
		choose(tasks.getString(R.string.category_project_my_submitted));
		waitForReplies();
		assertTrue(rows(list, R.id.txvContent).contains("接口联调"));

		// Typing into the list's header input and pressing enter creates a task in this project.
		// Its server row must have project_id 52 and joiner_uid 12, and the app opens its detail
		// with the new task_id.
		typeAndEnter(headerInput(list), "联调环境搭建");
		waitForReplies();
		JSONObject created = task("联调环境搭建");
		assertEquals(52, created.optInt("project_id"));
		assertEquals(12, created.optInt("joiner_uid"));
		assertEquals(created.optInt("task_id"), next(tasks, TaskDetailActivity.class).getIntent().getIntExtra("INTENT_INT", 0));
		assertTrue(rows(list, R.id.txvContent).contains("联调环境搭建"));
	}

	@Test
	public void wikiTabListsPagesByCategoryAndOpensOne() {
		ProjectWikiActivity wiki = tab(openProject(ZHANG, ZHANG_PW, "移动办公App"), 1, ProjectWikiActivity.class);
		ListView list = list(wiki, R.id.exlistview_common);
		assertTrue(rows(list, R.id.item_wiki_list_title).contains("需求说明"));
		// the newest pages are kept for the next opening
		List<?> cached = new ProjectWikiCache(wiki).loadByProject(52);
		assertEquals("需求说明", ((ProjectWikiLink) cached.get(0)).getWiki().getTitle());

		tapRow(list, R.id.item_wiki_list_title, "需求说明");
		// The started intent is inspected instead of a started activity: INTENT_INT must be 82,
		// INTENT_OBJECT the project id 52 and INTENT_STR the page title.
		Intent open = shadowOf(wiki).getNextStartedActivity();
		assertEquals(WikiDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(82, open.getIntExtra("INTENT_INT", 0));
		assertEquals(52, open.getIntExtra("INTENT_OBJECT", 0));
		assertEquals("需求说明", open.getStringExtra("INTENT_STR"));

		// The left title bar switches the category; under "我的收藏" the title changes and the page is
		// no longer listed.
		wiki.findViewById(R.id.titlebar_ll_left).performClick();
		choose("我的收藏");
		waitForReplies();
		assertEquals("我的收藏", wiki.getHelper().title);
		assertFalse(rows(list, R.id.item_wiki_list_title).contains("需求说明"));
	}

	@Test
	public void feedTabPostCommentAndRepost() {
		ProjectTabActivity host = openProject(ZHANG, ZHANG_PW, "移动办公App");
		ProjectFeedActivity feed = tab(host, 2, ProjectFeedActivity.class);
		feed.findViewById(R.id.titlebar_ll_right).performClick();
		ProjectCreateFeedActivity compose = next(feed, ProjectCreateFeedActivity.class);
		type(compose, R.id.edit_note_content, "接口文档已更新");
		compose.findViewById(R.id.titlebar_ll_right).performClick();
		// Sending closes the compose screen with no reply for the test to wait on, so the server's
		// feeds table is polled until the row appears.
		untilServer(() -> db(st -> st.find("feeds", "content", "接口文档已更新")) != null);
		JSONObject post = db(st -> st.find("feeds", "content", "接口文档已更新"));
		assertEquals("project", post.optString("app"));
		assertEquals(52, post.optInt("ext_id"));

		// The feed tab is taken again to get a list that has loaded the new post.
		ProjectFeedActivity again = tab(host, 2, ProjectFeedActivity.class);
		ListView list = list(again, R.id.detail_list_view);
		waitFor(() -> shown(list).contains("接口文档已更新"));
		// A row view is built from the adapter at the post's position, and its comment and repost
		// counters are clicked on that view.
		View shownPost = list.getAdapter().getView(row(list, "接口文档已更新"), null, list);
		shownPost.findViewById(R.id.weibolist_item_tv_comment_count).performClick();
		CommentProjectFeedActivity comment = next(again, CommentProjectFeedActivity.class);
		type(comment, R.id.edit_note_content, "辛苦了");
		comment.findViewById(R.id.titlebar_ll_right).performClick();
		untilServer(() -> db(st -> st.find("comments", "content", "辛苦了")) != null);
		JSONObject said = db(st -> st.find("comments", "content", "辛苦了"));
		// A comment points at its post through row_id, which equals the post's feed_id, and it is
		// marked with app_name "project".
		assertEquals(post.optInt("feed_id"), said.optInt("row_id"));
		assertEquals("project", said.optString("app_name"));

		shownPost.findViewById(R.id.weibolist_item_tv_repost_count).performClick();
		RepostProjectFeedActivity repost = next(again, RepostProjectFeedActivity.class);
		type(repost, R.id.edit_note_content, "大家看看");
		repost.findViewById(R.id.titlebar_ll_right).performClick();
		untilServer(() -> db(st -> st.find("feeds", "content", "大家看看")) != null);
		// The repost is stored as a new feed row, and the reposted post's repost_count must then
		// read 1.
		assertEquals(1, db(st -> st.find("feeds", "content", "接口文档已更新")).optInt("repost_count"));
	}
}
