/*
 * Repost composer for a regular post. clearInput parses initialText with WeiboParser, hides the
 * bold button and, when the post has a source, pre-fills " //@name:content". The post is passed to
 * CoreApi.buildFeedParams for the share URL. Success broadcasts the create-weibo action carrying
 * the post's row id.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.List;
import java.util.Map;

/**
 * 直接转发一条最新的微博
 */
public class RepostFeedActivity extends AbCreateActivity {
	// 要转发的微博对象
	private Weibo comment;

	@Override
	public int getTitleResId() {
		return R.string.weibo_repost_feed;
	}

	@Override
	public void clearInput() {
		WeiboParser weiboParser = new WeiboParser();
		List repostFeeds = weiboParser.parseString(initialText);
		// buildParams and onSendSuccess read comment, so clearInput must run first. An empty parse
		// result makes get(0) throw.
		comment = (Weibo) repostFeeds.get(0);
		boldButton.setVisibility(View.GONE);
		if (comment != null && comment.getSource() != null) {
			contentEdit.setText(
					" //@" + comment.getUserInfo().getUname() + ":" + comment.getContent());
			// Position 1 is after the leading space and before "//@", so typed text precedes the
			// quoted part.
			contentEdit.setSelection(1);
		}
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getShareUrl();
	}

	@Override
	public Map buildParams(String text) {
		return CoreApi.buildFeedParams("core", "feed", comment, text, 0, 0, null, null, -1);
	}

	@Override
	public void onSendSuccess() {
		// 发送通知
		Intent data = new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
		// 转发的是普通微博，传递id过去
		data.putExtra("INTENT_INT", comment.getRowId());
		// 发送广播出去
		this.sendBroadcast(data);
	}

}
