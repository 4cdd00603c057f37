/*
 * Comment composer for a regular post. clearInput parses initialText with WeiboParser, keeps the
 * first item in comment, shows the bold button and puts the cursor at the end of the text.
 * buildParams sends the text with the post's uid and row id. onSendSuccess broadcasts the
 * comment-create action carrying that same row id under INTENT_INT.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.List;
import java.util.Map;

/**
 * @Description: 评论一条微博
 */
public class CommentFeedActivity extends AbCreateActivity {
	private Weibo comment;

	@Override
	public int getTitleResId() {
		return R.string.weibo_comment_feed;
	}

	@Override
	public void clearInput() {
		WeiboParser weiboParser = new WeiboParser();
		List repostFeeds = weiboParser.parseString(initialText);
		// buildParams and onSendSuccess read comment, so clearInput has to run first. An empty
		// parse result makes get(0) throw.
		comment = (Weibo) repostFeeds.get(0);
		// 评论时显示粗体按钮
		boldButton.setVisibility(View.VISIBLE);
		int length = contentEdit.getText().length();
		contentEdit.setSelection(length);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getEntryPath();
	}

	@Override
	public Map buildParams(String text) {
		// 对于评论普通微博，我们直接发送对应的微博id
		Map params = WeiboApi.buildSendParams(text, comment.getUid(),
				comment.getRowId(), null, null, boldEnabled);
		return params;
	}

	@Override
	public void onSendSuccess() {
		Intent data = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		data.putExtra("INTENT_INT", comment.getRowId());
		this.sendBroadcast(data);
	}

}
