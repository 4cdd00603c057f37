/*
 * Exercises a task's comment log. A comment is sent from the task detail, a reply is written to it
 * from the log row, and the user's own comment is then deleted. Server writes are awaited with
 * untilServer and checked in the task_logs table. The compose screen closes when it sends, so the
 * detail is started again from the same intent to show the new entry.
 */
package com.soltatia.qimingdao.task;

import static com.soltatia.qimingdao.StartSupport.*;
import static com.soltatia.qimingdao.task.TaskSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.task.ui.CommentTaskActivity;
import com.soltatia.qimingdao.app.task.ui.ReplyTaskCommentActivity;
import com.soltatia.qimingdao.app.task.ui.TaskDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Comments in a task's log: comment, reply to a comment, delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class TaskCommentTest {

	@Test
	public void commentReplyAndDeleteOwnComment() throws Exception {
		TaskDetailActivity detail = TaskDetailTest.openTask(LI, LI_PW, "评审意见", 12, 12);
		int taskId = task("评审意见").optInt("task_id");

		detail.findViewById(R.id.tv_bottombar_msg).performClick();
		CommentTaskActivity comment = next(detail, CommentTaskActivity.class);
		type(comment, R.id.edit_note_content, "下周一前给出");
		comment.findViewById(R.id.titlebar_ll_right).performClick();
		// the compose screen closes as it sends; the comment shows in the log when the task opens again
		untilServer(() -> db(st -> st.find("task_logs", "content", "下周一前给出")) != null);
		JSONObject said = db(st -> st.find("task_logs", "content", "下周一前给出"));
		// A comment is stored as log type 1 against this task's id.
		assertEquals(1, said.optInt("type"));
		assertEquals(taskId, said.optInt("task_id"));
		waitForReplies();
		// Starting the detail again from its original intent reloads the task and its log.
		TaskDetailActivity again = start(TaskDetailActivity.class, detail.getIntent());
		ListView log = list(again, R.id.lv_home);
		waitFor(() -> rows(log, R.id.comment_item_content).contains("下周一前给出"));

		int row = position(log, R.id.comment_item_content, "下周一前给出");
		// The reply control is clicked on a row view built from the adapter; the reply screen must
		// open with an @ mention already in its input.
		log.getAdapter().getView(row, null, log).findViewById(R.id.commentItem_reply_viewForA).performClick();
		ReplyTaskCommentActivity reply = next(again, ReplyTaskCommentActivity.class);
		EditText input = reply.findViewById(R.id.edit_note_content);
		assertTrue(input.getText().toString().contains("@李娜"));
		input.append("收到");
		reply.findViewById(R.id.titlebar_ll_right).performClick();
		// The reply points at the comment through to_log_id and keeps the mention before the typed
		// text, so only its end is checked.
		untilServer(() -> !rowsOf("task_logs", "to_log_id", said.optInt("log_id")).isEmpty());
		List<JSONObject> logs = rowsOf("task_logs", "to_log_id", said.optInt("log_id"));
		assertTrue(logs.get(0).optString("content").endsWith("收到"));

		// Tapping the user's own comment offers deletion; after confirming, the row must be gone
		// from both the server and the log.
		tapRow(log, R.id.comment_item_content, "下周一前给出");
		confirm();
		waitForReplies();
		assertNull(db(st -> st.find("task_logs", "content", "下周一前给出")));
		assertFalse(rows(log, R.id.comment_item_content).contains("下周一前给出"));
	}
}
