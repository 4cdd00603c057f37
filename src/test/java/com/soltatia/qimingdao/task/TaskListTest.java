/*
 * Covers the task list screen opened from its app-centre tile. It checks which tasks load for the
 * signed-in user, how more done tasks are paged in with a pull-up, filtering by another person
 * through the title-bar dropdown, quick creation from the header input, ticking and deleting. Rows
 * are read back as text with rows and position. Server effects are checked on the row that task
 * fetches by title. newTask builds the server-side task JSON that the detail tests seed as well.
 */
package com.soltatia.qimingdao.task;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The task list: my tasks, filter by person, paging, quick create, tick, delete. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

	/** A task row as the server keeps it. */
	static JSONObject newTask(String title, int from, int joiner, int status, long doneTime) throws Exception {
		// pid and project_id are -1 and end_time is 0. done_uid is always the joiner, even for
		// tasks whose status is open.
		return new JSONObject().put("space_id", 1).put("title", title).put("description", "").put("end_time", 0)
				.put("from_uid", from).put("joiner_uid", joiner).put("status", status).put("done_uid", joiner)
				.put("done_time", doneTime).put("is_private", 0).put("pid", -1).put("project_id", -1)
				.put("attachments", new JSONArray());
	}

	@Test
	public void myTasksLoadMoreDoneTasksAndFilterByPerson() throws Exception {
		server.StandInServer.start();
		long now = server.Store.now();
		// Seeds 21 done tasks of uid 14, each one minute older than the one before: task 1 is done
		// at now-60 and task 21 at now-1260.
		for (int i = 1; i <= 21; i++) {
			JSONObject t = newTask("陈静的旧任务" + i, 14, 14, 2, now - i * 60);
			db(st -> st.insert("tasks", "task_id", t));
		}
		// This open task belongs to uid 12, not to the signed-in uid 14, so it appears only after
		// filtering by that person.
		JSONObject li = newTask("李娜的周计划", 12, 12, 0, 0);
		db(st -> st.insert("tasks", "task_id", li));

		TasksActivity tasks = tile(signIn(CHEN, CHEN_PW), TasksActivity.class);
		ListView list = list(tasks, R.id.task_list);
		// rows ends each row with a newline, so the trailing newline ties the match to the end of
		// a row's text.
		assertTrue(rows(list, R.id.txvContent).contains("陈静的旧任务20\n"));
		// The first load shows tasks 1 to 20 and stops before the oldest one.
		assertFalse(rows(list, R.id.txvContent).contains("陈静的旧任务21\n"));

		// pulling up at the end asks for the done tasks before the last one shown
		QMPtrUpAndDownListview ptr = tasks.findViewById(R.id.task_list);
		ptr.onPullUpToRefresh(ptr);
		waitForReplies();
		assertTrue(rows(list, R.id.txvContent).contains("陈静的旧任务21\n"));
		assertFalse(rows(list, R.id.txvContent).contains("李娜的周计划"));

		tasks.findViewById(R.id.titlebar_ll_right).performClick();
		choose("李娜");
		waitForReplies();
		// The helper's title switches to the chosen person's name.
		assertEquals("李娜", tasks.getHelper().title);
		assertTrue(rows(list, R.id.txvContent).contains("李娜的周计划"));
		assertFalse(rows(list, R.id.txvContent).contains("陈静"));
	}

	@Test
	public void quickCreateTickUntickAndDelete() {
		MainTabActivity main = signIn(ZHANG, ZHANG_PW);
		TasksActivity tasks = tile(main, TasksActivity.class);
		ListView list = list(tasks, R.id.task_list);
		// Enter in the header input creates the task. The signed-in user (uid 13) becomes its
		// creator, and its detail opens at once.
		typeAndEnter(headerInput(list), "整理周报");
		waitForReplies();
		JSONObject created = task("整理周报");
		assertEquals(13, created.optInt("from_uid"));
		TaskDetailActivity detail = next(tasks, TaskDetailActivity.class);
		assertEquals(created.optInt("task_id"), detail.getIntent().getIntExtra("INTENT_INT", 0));
		assertTrue(rows(list, R.id.txvContent).contains("整理周报"));

		// the assignee ticks it: done (the creator finished it), and ticks it again: open
		int row = position(list, R.id.txvContent, "整理周报");
		// getView draws a new row each time it is called, and the position is looked up again
		// after each change, because the row can move once its status changes.
		list.getAdapter().getView(row, null, list).findViewById(R.id.chkCheckBox).performClick();
		waitForReplies();
		assertEquals(2, task("整理周报").optInt("status"));
		assertTrue(list.getAdapter().getView(position(list, R.id.txvContent, "整理周报"), null, list)
				.findViewById(R.id.chkCheckBox).isSelected());
		row = position(list, R.id.txvContent, "整理周报");
		list.getAdapter().getView(row, null, list).findViewById(R.id.chkCheckBox).performClick();
		waitForReplies();
		assertEquals(0, task("整理周报").optInt("status"));

		// The signed-in user created this task, so the long-press delete removes it on the server
		// as well.
		longPressRow(list, R.id.txvContent, "整理周报");
		confirm();
		waitForReplies();
		assertNull(task("整理周报"));
		assertFalse(rows(list, R.id.txvContent).contains("整理周报"));
	}

	@Test
	public void emptyTitleIsRefusedAndAssigneeDismissesADoneTaskOnlyFromTheList() throws Exception {
		server.StandInServer.start();
		long now = server.Store.now();
		// Both tasks are done (status 2) and were created by uid 12, so the signed-in user is not
		// their creator.
		JSONObject older = newTask("王总交来的报表", 12, 11, 2, now - 120);
		JSONObject newer = newTask("王总交来的合同", 12, 11, 2, now - 60);
		db(st -> st.insert("tasks", "task_id", older));
		db(st -> st.insert("tasks", "task_id", newer));
		TasksActivity tasks = tile(signIn(WANG, WANG_PW), TasksActivity.class);
		ListView list = list(tasks, R.id.task_list);

		// A title of only spaces is refused with the task_not_null toast.
		typeAndEnter(headerInput(list), "  ");
		waitForReplies();
		assertEquals(tasks.getString(R.string.task_not_null), ShadowToast.getTextOfLatestToast());

		// not the creator: the done task leaves this list, the server keeps it
		longPressRow(list, R.id.txvContent, "王总交来的报表");
		confirm();
		// This is checked with no waitForReplies, because the row is dropped from the list locally
		// while the server keeps the task.
		assertFalse(rows(list, R.id.txvContent).contains("王总交来的报表"));
		assertTrue(rows(list, R.id.txvContent).contains("王总交来的合同"));
		assertNotNull(task("王总交来的报表"));
	}
}
