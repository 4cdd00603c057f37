/*
 * Comment composer for an item. clearInput rebuilds the target from initialText with
 * CollectParser. buildParams sends the comment with the item's owner, row id, names and the bold
 * setting. onSendSuccess broadcasts the comment-create action with the row id, which the detail
 * and list screens register for.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;

import java.util.Map;

public class CommentBlogActivity extends AbCreateActivity {

	private CoreModel blog;

	@Override
	public Map buildParams(String inputText) {
		return CoreApi.buildCommentParams(blog.getUserInfo()
				.getUid(), blog.getRowId(), inputText,
				blog.getModelName(),
				blog.getAppName(), 0, 0, 0, 0, boldEnabled);
	}

	@Override
	public int getTitleResId() {
		return R.string.comment;
	}

	@Override
	public void clearInput() {
		CollectParser parser = new CollectParser();
		// blog is set only here, so buildParams and onSendSuccess need clearInput to have run
		// first.
		blog = (CoreModel) parser.parseString(initialText).get(0);
		boldButton.setVisibility(View.VISIBLE);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getAddCommentUrl();
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		intent.putExtra("INTENT_INT", blog.getRowId());
		sendBroadcast(intent);
	}
}
