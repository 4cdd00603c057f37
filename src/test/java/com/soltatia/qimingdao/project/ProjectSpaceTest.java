/*
 * Runs an end-to-end outsider flow under Robolectric. It starts the StandInServer, puts one
 * project feed post into its feeds table, and goes from the preview screen through login. Login
 * must land on ProjectTabActivity. The three tabs are then read in order: tasks at 0, wiki at 1
 * and feed at 2. Finally the feed's left title bar picker switches to another project and back,
 * and the seeded post must disappear and then return.
 */
package com.soltatia.qimingdao.project;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.LoginActivity;
import com.soltatia.qimingdao.app.main.ui.PreviewActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectFeedActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.app.project.ui.ProjectWikiActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An outsider's space: the project tabs are the first screen after login. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSpaceTest {

	@Test
	public void outsiderSeesTheProjectAndSwitchesTheFeedToAnotherProject() throws Exception {
		server.StandInServer.start();
		JSONObject post = new JSONObject().put("space_id", 2).put("uid", 11).put("app", "project")
				.put("model", "project_feed").put("ext_id", 51).put("type", "post").put("content", "首页初稿已上传")
				.put("from_client", 2).put("repost_count", 0).put("attach", new JSONArray());
		// app "project" together with ext_id ties the post to one project's feed, so switching to
		// a different project must hide it.
		db(st -> st.insert("feeds", "feed_id", post));

		PreviewActivity preview = next(launch(), PreviewActivity.class);
		preview.findViewById(R.id.loginButton).performClick();
		LoginActivity login = next(preview, LoginActivity.class);
		type(login, R.id.account_input, "zhao.min@xinghe.example");
		type(login, R.id.password_input, "zhao123456");
		login.findViewById(R.id.login_button).performClick();
		waitForReplies();
		ProjectTabActivity host = next(login, ProjectTabActivity.class);

		TasksActivity tasks = tab(host, 0, TasksActivity.class);
		assertTrue(rows(list(tasks, R.id.task_list), R.id.txvContent).contains("首页设计稿"));
		ProjectWikiActivity wiki = tab(host, 1, ProjectWikiActivity.class);
		assertTrue(rows(list(wiki, R.id.exlistview_common), R.id.item_wiki_list_title).contains("设计规范"));

		ProjectFeedActivity feed = tab(host, 2, ProjectFeedActivity.class);
		ListView list = list(feed, R.id.detail_list_view);
		// The feed fills after a server reply, so the test polls until the seeded post is drawn
		// before reading the title.
		waitFor(() -> shown(list).contains("首页初稿已上传"));
		// The current project title is kept so the picker can be pointed back at it without
		// writing its name into the test.
		String first = feed.getHelper().title;
		feed.findViewById(R.id.titlebar_ll_left).performClick();
		choose("品牌手册");
		waitForReplies();
		assertEquals("品牌手册", feed.getHelper().title);
		// The same ListView instance is checked after the switch, so the activity must refill this
		// list with the other project's rows.
		assertFalse(shown(list).contains("首页初稿已上传"));
		// and back to the first project
		feed.findViewById(R.id.titlebar_ll_left).performClick();
		// Choosing the remembered title must restore both the title and the seeded post.
		choose(first);
		waitForReplies();
		assertEquals(first, feed.getHelper().title);
		assertTrue(shown(list).contains("首页初稿已上传"));
	}
}
