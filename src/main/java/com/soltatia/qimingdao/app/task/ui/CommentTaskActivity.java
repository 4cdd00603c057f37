/*
 * Screen for adding a comment to a task. clearInput parses initialText into the Task whose row id
 * getRequestUrl and onSendSuccess later read, so it must run before either. The comment text is
 * sent as part of the URL built by TaskApi.addComment. After success, a comment-created broadcast
 * carries the task id.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.Task;
import com.soltatia.qimingdao.app.task.parser.TaskParser;

import java.util.Map;

public class CommentTaskActivity extends AbCreateActivity {

	private Task task;

	@Override
	public void clearInput() {
		task = (Task) new TaskParser().parse(initialText).get(0);
		boldButton.setVisibility(View.VISIBLE);

	}

	@Override
	public Map<String, String> buildParams(String email) {
		// Returns null; the task id and text go into the URL from getRequestUrl.
		return null;

	}

	@Override
	public int getTitleResId() {
		return R.string.task_to_comment;
	}

	@Override
	public String getRequestUrl() {
		return TaskApi.addComment(task.getRowId(), contentEdit.getText().toString());
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		// Listeners get the task row id under INTENT_INT, the same action and key
		// ReplyTaskCommentActivity sends.
		intent.putExtra("INTENT_INT", task.getRowId());
		sendBroadcast(intent);
	}
}
