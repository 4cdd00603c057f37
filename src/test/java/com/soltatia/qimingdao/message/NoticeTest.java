/*
 * Drives the system-notice screens against a server whose store the tests fill directly. notice()
 * inserts rows into the store's notifications table, the user signs in, and the notice tile opens
 * the per-app overview. From there a row opens one app's notice list, and a notice opens its
 * target. The helpers reach the ListView inside the pull-to-refresh widget and shift every
 * position past its header views, so the indices passed to row and tap count notices only. The
 * @After hook deletes the inserted rows so later tests do not see them.
 */
package com.soltatia.qimingdao.message;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.tile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.message.model.Notice;
import com.soltatia.qimingdao.app.message.ui.NoticeDetailActivity;
import com.soltatia.qimingdao.app.message.ui.NoticeListActivity;
import com.soltatia.qimingdao.app.schedule.ui.ScheduleListActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.StandInServer;

/** System notices: the overview from the app centre, one app's notices with paging, a notice's target. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	/**
	 * Unwraps the ListView held by the pull-to-refresh widget; adapter positions in it include
	 * header views, which row and tap skip.
	 */
	private static ListView list(Activity activity) {
		return ((QMPtrUpAndDownListview) activity.findViewById(R.id.base_pullrefresh_list)).getRefreshableView();
	}

	/** The i-th notice shown (list headers skipped). */
	private static Notice row(Activity activity, int i) {
		ListView list = list(activity);
		return (Notice) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
	}

	/**
	 * Clicks with a null view and id 0 at the position shifted past the headers, so tap(a, 0) hits
	 * the first notice rather than a header.
	 */
	private static void tap(Activity activity, int i) {
		ListView list = list(activity);
		list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
	}

	/**
	 * Every notice goes to uid 13 in space 1 with ext_id 51; the source fields decide where
	 * tapping it leads. The second test shows a project_task notice opening the task whose id is
	 * sourceId. The store is locked as in the cleanup, so the insert does not interleave with
	 * other use of it.
	 */
	private static void notice(String app, String body, String sourceApp, String sourceModel, int sourceId) throws Exception {
		Store store = StandInServer.instance().store;
		synchronized (store) {
			store.insert("notifications", "id", new JSONObject().put("space_id", 1).put("uid", 13).put("app_name", app)
				.put("body", body).put("source_info", new JSONObject().put("source_app", sourceApp)
						.put("source_model", sourceModel).put("source_id", sourceId).put("ext_id", 51)));
		}
	}

	/**
	 * Deletes every notification whose id is 1000 or more; rows added by notice() must receive ids
	 * in that range for this cleanup to catch them.
	 */
	@After
	public void removeTestData() {
		Store store = StandInServer.instance().store;
		synchronized (store) {
			store.table("notifications").removeIf(n -> n.optInt("id") >= 1000);
		}
	}

	@Test
	public void overviewShowsEachAppsNewestNoticeAndACalendarNoticeOpensTheScheduleList() throws Exception {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		notice("calendar", "日程提醒：项目评审", "calendar", "calendar_event", 71);
		notice("task", "任务：整理需求", "task", "task", 301);
		notice("task", "任务：发布新版本", "task", "task", 302);
		NoticeListActivity overview = tile(main, NoticeListActivity.class);
		// Three notices from two apps give two overview rows: adapter count minus headers and
		// footers counts apps, not notices.
		assertEquals(2, list(overview).getAdapter().getCount() - list(overview).getHeaderViewsCount()
				- list(overview).getFooterViewsCount());
		// The task app's row shows the body of its later-inserted notice, not the first one.
		assertEquals("任务：发布新版本", row(overview, 0).getBody());
		// The bound row view's title must agree with the model's body.
		TextView title = list(overview).getAdapter().getView(list(overview).getHeaderViewsCount(), null, list(overview))
				.findViewById(R.id.tv_title);
		assertEquals("任务：发布新版本", title.getText().toString());
		// Row 1 is the calendar app; its list holds its single notice, and tapping that leads to
		// the schedule list.
		tap(overview, 1);
		NoticeDetailActivity calendar = next(overview, NoticeDetailActivity.class);
		assertEquals("日程提醒：项目评审", row(calendar, 0).getBody());
		tap(calendar, 0);
		next(calendar, ScheduleListActivity.class);
	}

	@Test
	public void oneAppsNoticesArePagedAndOpenTheirTarget() throws Exception {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		notice("project", "项目任务：官网首页设计", "project", "project_task", 401);
		// 1 task notice plus 21 feed notices give 22 notices in all, more than one page.
		for (int i = 1; i <= 21; i++) {
			notice("project", "项目动态 " + i, "project", "project_feed", 500 + i);
		}
		NoticeListActivity overview = tile(main, NoticeListActivity.class);
		tap(overview, 0);
		NoticeDetailActivity project = next(overview, NoticeDetailActivity.class);
		QMPtrUpAndDownListview pull = project.findViewById(R.id.base_pullrefresh_list);
		// The first page holds 20, newest first: feeds 21 down to 2.
		assertEquals(20, pull.getRefreshableView().getAdapter().getCount() - list(project).getHeaderViewsCount()
				- list(project).getFooterViewsCount());
		assertEquals("项目动态 21", row(project, 0).getBody());
		// Pulling up loads the next page: feed 1 lands at row 20, and the task notice, inserted
		// before every feed, lands at row 21.
		pull.onPullUpToRefresh(pull);
		waitForReplies();
		assertEquals("项目任务：官网首页设计", row(project, 21).getBody());

		// a project task notice opens the task
		tap(project, 21);
		Intent task = shadowOf(project).getNextStartedActivity();
		assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
		// The task id travels as INTENT_INT and equals the notice's source_id, 401.
		assertEquals(401, task.getIntExtra("INTENT_INT", 0));
	}
}
