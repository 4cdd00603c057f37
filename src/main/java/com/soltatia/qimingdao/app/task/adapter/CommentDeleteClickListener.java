/*
 * Confirm handler for deleting one comment. It builds a GET request to the delete-comment endpoint
 * and passes it to the adapter, and CommentDeleteCallback then updates the count and refreshes the
 * list.
 */
package com.soltatia.qimingdao.app.task.adapter;

import android.content.DialogInterface;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.TaskStats;
import com.soltatia.qimingdao.net.RequestFactory;

class CommentDeleteClickListener implements DialogInterface.OnClickListener {
	final TaskCommentAdapter outerAdapter;
	private final TaskStats comment;

	CommentDeleteClickListener(TaskCommentAdapter adapter, TaskStats comment) {
		this.outerAdapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The task id comes from the adapter, and the row id comes from the comment captured when
		// the dialog was built.
		StringRequest request = RequestFactory.newGetRequest(TaskApi.deleteComment(outerAdapter.taskId, comment.getRowId()),
				new CommentDeleteCallback(this, outerAdapter.activity));
		outerAdapter.enqueueRefreshRequest(request, true);
	}
}
