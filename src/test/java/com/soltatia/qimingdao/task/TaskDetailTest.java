/*
 * Drives the task detail screen under Robolectric against the test HTTP server. Each test seeds a
 * task row through db, signs in and opens that task from the task list with openTask. It then
 * clicks views in the detail's list header and checks two things: the server's stored row, fetched
 * by title through task, and what the screen shows. Every header lookup goes through header, which
 * first waits for the task to load. Each step that sends a request is followed by waitForReplies,
 * so that the next read of the server sees the answered request.
 */
package com.soltatia.qimingdao.task;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;
import com.soltatia.qimingdao.app.task.ui.TaskEditActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;
import com.soltatia.qimingdao.app.weibo.ui.ImageDisplayActivity;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;

/** The task detail: edit, reassign, deadline, finish/accept/reopen, sub-tasks, attachments. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

	/** Signs in, seeds a task (from → joiner) and opens it from the task list. */
	static TaskDetailActivity openTask(String login, String password, String title, int from, int joiner) throws Exception {
		// The server must be running before db is called, because db reads the store from
		// StandInServer.instance().
		server.StandInServer.start();
		// Status 0 with done time 0 seeds an open task, so a test that finishes or accepts it
		// starts from that state.
		JSONObject t = TaskListTest.newTask(title, from, joiner, 0, 0);
		db(st -> st.insert("tasks", "task_id", t));
		TasksActivity tasks = tile(signIn(login, password), TasksActivity.class);
		// position matches rows with contains, so the first row whose text contains the title is
		// the one tapped.
		tapRow(list(tasks, R.id.task_list), R.id.txvContent, title);
		return next(tasks, TaskDetailActivity.class);
	}

	/** A view of the detail's header, once the task has loaded. */
	static View header(TaskDetailActivity detail, int id) {
		// The header views are read from the list's HeaderViewListAdapter, and that adapter is
		// only set once the task has loaded; inHeader would fail before then.
		waitFor(() -> list(detail, R.id.lv_home).getAdapter() != null);
		return inHeader(list(detail, R.id.lv_home), id);
	}

	@Test
	public void editTitleDeadlineAndReassign() throws Exception {
		// Creator and assignee are both uid 13, the signed-in user, so the assignee view shows the
		// signed-in user's own name.
		TaskDetailActivity detail = openTask(ZHANG, ZHANG_PW, "季度总结", 13, 13);
		assertEquals("张伟", ((TextView) header(detail, R.id.task_assignee_view)).getText().toString());

		header(detail, R.id.task_content_view).performClick();
		TaskEditActivity edit = next(detail, TaskEditActivity.class);
		assertEquals("季度总结", ((EditText) edit.findViewById(R.id.et_reply)).getText().toString());
		((EditText) edit.findViewById(R.id.et_reply)).setText("季度总结终稿");
		// The right title-bar button saves the edit; returnResult then hands its result back,
		// since Robolectric does not deliver it when the editor finishes.
		edit.findViewById(R.id.titlebar_ll_right).performClick();
		returnResult(detail, edit);
		waitForReplies();
		assertNotNull(task("季度总结终稿"));

		header(detail, R.id.deadline_view).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from 0, so month 0 here is month 1 in the LocalDate below.
		picker.updateDate(2031, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
		// end_time is kept as epoch seconds of local midnight, so the expected value is built in
		// the default zone and the test passes on any machine's zone.
		long deadline = LocalDate.of(2031, 1, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
		assertEquals(deadline, task("季度总结终稿").optLong("end_time"));

		header(detail, R.id.task_assignee_view).performClick();
		ChooseSendUserActivity picker2 = next(detail, ChooseSendUserActivity.class);
		// the picker's list comes with a pull-down
		QMPtrUpAndDownListview users = picker2.findViewById(R.id.detail_list_view);
		// Without this manual refresh the user list stays empty, and tapRow fails with an
		// AssertionError.
		users.onPullDownToRefresh(users);
		waitForReplies();
		tapRow(list(picker2, R.id.detail_list_view), R.id.contact_item_name, "李娜");
		returnResult(detail, picker2);
		waitForReplies();
		// The row picked in the user list belongs to uid 12, so the stored joiner_uid changes from
		// 13 to 12.
		assertEquals(12, task("季度总结终稿").optInt("joiner_uid"));
		assertEquals("李娜", ((TextView) header(detail, R.id.task_assignee_view)).getText().toString());
	}

	@Test
	public void finishByAssigneeThenAcceptAndReopenADoneTask() throws Exception {
		// the assignee finishes a task someone else gave: it waits for acceptance (1)
		TaskDetailActivity detail = openTask(ZHANG, ZHANG_PW, "交付验收", 12, 13);
		// The signed-in uid 13 is only the assignee here (the creator is 12), so finishing sets
		// status 1 and closes the screen.
		header(detail, R.id.btn_confirm2).performClick();
		waitForReplies();
		assertEquals(1, task("交付验收").optInt("status"));
		assertTrue(detail.isFinishing());

		// The first screen has finished, so the same intent opens a new one; it shows the reopen
		// group for a task in status 1.
		TaskDetailActivity again = start(TaskDetailActivity.class, detail.getIntent());
		assertEquals(View.VISIBLE, header(again, R.id.reopen_group).getVisibility());
		header(again, R.id.btn_accept).performClick();
		waitForReplies();
		assertEquals(0, task("交付验收").optInt("status"));

		// one's own task finished is done (2); its button then takes it back to open
		db(st -> server.Reply.put(st.find("tasks", "title", "交付验收"), "from_uid", 13));
		TaskDetailActivity own = start(TaskDetailActivity.class, detail.getIntent());
		header(own, R.id.btn_confirm2).performClick();
		waitForReplies();
		assertEquals(2, task("交付验收").optInt("status"));
		TaskDetailActivity done = start(TaskDetailActivity.class, detail.getIntent());
		// Once the task is done (status 2), the same button shows the detach_task label, and
		// pressing it sets status 0.
		assertEquals(done.getString(R.string.detach_task), ((TextView) header(done, R.id.btn_confirm2)).getText().toString());
		header(done, R.id.btn_confirm2).performClick();
		waitForReplies();
		assertEquals(0, task("交付验收").optInt("status"));
	}

	@Test
	public void subTasksAddTickOpenAndDelete() throws Exception {
		TaskDetailActivity detail = openTask(LI, LI_PW, "发布准备", 12, 12);
		((EditText) header(detail, R.id.et_bottombar_reply)).setText("准备材料");
		header(detail, R.id.btn_bottombar_send).performClick();
		waitForReplies();
		JSONObject sub = task("准备材料");
		assertEquals(task("发布准备").optInt("task_id"), sub.optInt("pid"));
		LinearLayout subTasks = (LinearLayout) header(detail, R.id.task_list_container);
		View row = subTasks.getChildAt(0);
		assertEquals("准备材料", ((TextView) row.findViewById(R.id.task_title_view)).getText().toString());
		assertEquals(0, ((LinearLayout) header(detail, R.id.attach_container)).getChildCount());

		// Ticking a sub-task's status icon stores status 2 on the server and marks the icon as
		// selected.
		row.findViewById(R.id.task_status_icon).performClick();
		waitForReplies();
		assertEquals(2, task("准备材料").optInt("status"));
		assertTrue(row.findViewById(R.id.task_status_icon).isSelected());

		row.performClick();
		// Tapping the row starts a detail screen for the sub-task: its task_id is passed under
		// INTENT_INT, and is_sub_task is true.
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(sub.optInt("task_id"), open.getIntExtra("INTENT_INT", 0));
		assertTrue(open.getBooleanExtra("is_sub_task", false));

		row.performLongClick();
		confirm();
		waitForReplies();
		assertNull(task("准备材料"));
		// After the delete the container still holds one child; the test fixes that count.
		assertEquals(1, subTasks.getChildCount());
	}

	@Test
	public void attachAFileViewItAndDeleteIt() throws Exception {
		TaskDetailActivity detail = openTask(LI, LI_PW, "海报设计", 12, 12);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
		// Only the file name is checked later; the bytes just give the file some content.
		Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});

		header(detail, R.id.icon_text).performClick();
		// Item 0 of the attach dialog starts a chooser for a result, and the chosen file's URI is
		// then delivered back as RESULT_OK.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
		shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		LinearLayout attachments = (LinearLayout) header(detail, R.id.attach_container);
		// The upload runs asynchronously, so the test waits until the attachment row appears
		// before reading the server.
		waitFor(() -> attachments.getChildCount() == 1);
		JSONArray kept = task("海报设计").optJSONArray("attachments");
		assertEquals("poster.png", kept.getJSONObject(0).getString("attach_name"));
		View name = attachments.getChildAt(0).findViewById(R.id.attachment_name_view);
		assertEquals("poster.png", ((TextView) name).getText().toString());

		// Tapping a file named .png opens the image viewer instead of a download.
		name.performClick();
		assertEquals(ImageDisplayActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		name.performLongClick();
		confirm();
		waitForReplies();
		assertEquals(0, task("海报设计").optJSONArray("attachments").length());
		assertEquals(0, attachments.getChildCount());

		// the phone turns while the camera is open: the camera's answer reaches the screen made
		// anew, which keeps no picture path, and nothing is attached
		TaskDetailActivity remade = start(TaskDetailActivity.class, detail.getIntent());
		// The result comes with request code 101 and null data, so the call must not throw, and no
		// attachment row may appear.
		shadowOf(remade).callOnActivityResult(101, Activity.RESULT_OK, null);
		assertEquals(0, ((LinearLayout) header(remade, R.id.attach_container)).getChildCount());
	}
}
