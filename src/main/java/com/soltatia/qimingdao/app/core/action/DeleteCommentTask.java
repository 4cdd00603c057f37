/*
 * Response handler for the delete request from CommentActions.deleteComment. On success it
 * broadcasts the comment's row id and comment id, so that any receiver registered for this action
 * can drop that comment.
 */
package com.soltatia.qimingdao.app.core.action;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteCommentTask extends DefaultResponseListener {
	
	final CommentActions owner;
	
	DeleteCommentTask(CommentActions owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
		intent.putExtra("INTENT_STR", owner.comment.getRowId());
		intent.putExtra("INTENT_INT", owner.comment.getCommentId());
		owner.activity.sendBroadcast(intent);
	}

	@Override
	public void onFailure() {
	}
}
