/*
 * Reply composer for a comment. clearInput parses initialText with CommentParser into coreFeed and
 * pre-fills the editor with a hint prefix addressed to the comment's author. buildParams delegates
 * to CoreApi.buildCommentParamsForModel with coreFeed and the bold flag, and the result is sent to
 * CoreApi's add-comment URL. On success, the comment-create action is broadcast with the id of
 * coreFeed's source.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.parser.CommentParser;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;

import java.util.List;
import java.util.Map;

/**
 * @Description: 回复微博
 */
public class ReplyFeedActivity extends AbCreateActivity {
	protected CommentModel coreFeed;
	
	@Override
	public int getTitleResId() {
		return R.string.weibo_comment_feed;
	}

	@Override
	public void clearInput() {
		CommentParser parser = new CommentParser();
		List repostFeeds = parser.parseString(initialText);
		// buildParams and onSendSuccess read coreFeed, so clearInput must run first. An empty
		// parse result makes get(0) throw.
		coreFeed = (CommentModel) repostFeeds.get(0);
		// 回复时显示粗体按钮
		boldButton.setVisibility(View.VISIBLE);
		StringBuilder hint = new StringBuilder();
		hint.append(getString(R.string.h_comment_core_feed));
		// For a user name u, the editor starts as the hint text followed by "@u：" with a
		// full-width colon.
		hint.append("@").append(coreFeed.getUserInfo().getUname()).append("：");
		contentEdit.setText(hint.toString());
		// The cursor goes after the prefilled prefix so typing continues the reply.
		int length = contentEdit.length();
		contentEdit.setSelection(length);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getAddCommentUrl();
	}

	@Override
	public Map buildParams(String text) {
		// 根据被回复的评论构造请求参数
		Map params = CoreApi.buildCommentParamsForModel(text, coreFeed, boldEnabled);
		return params;
	}

	@Override
	public void onSendSuccess() {
		Intent data = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		// This requires coreFeed to have a non-null source.
		data.putExtra("INTENT_INT", coreFeed.getSource().getId());
		this.sendBroadcast(data);
	}
}
