/*
 * Reply screen for a task comment, reusing ReplyFeedActivity's input and coreFeed. The reply is
 * encoded in the URL from TaskApi.replyComment, and success announces it with the comment-created
 * broadcast.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;

import java.util.Map;

public class ReplyTaskCommentActivity extends ReplyFeedActivity {

	@Override
	public Map<String, String> buildParams(String email) {
		return null;
	}

	@Override
	public String getRequestUrl() {
		// Both ids come from intent extras and fall back to 0 if the caller omits them; the reply
		// target's uid comes from coreFeed.
		int taskId = getIntent().getIntExtra("INTENT_INT", 0);
		int toLogId = getIntent().getIntExtra("to_log_id", 0);
		return TaskApi.replyComment(taskId, contentEdit.getText().toString(), toLogId, coreFeed.getUid());
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		// The broadcast carries coreFeed's row id under INTENT_INT, not the task id read from the
		// intent.
		intent.putExtra("INTENT_INT", coreFeed.getRowId());
		sendBroadcast(intent);
	}
}
