/*
 * Repost composer for an at-me item. clearInput parses initialText with AtmeWeiboParser, hides the
 * bold button and, when the item has a source, pre-fills " //@name:content". buildParams passes
 * the whole item to CoreApi.buildFeedParams for the share URL. On success, the create-weibo action
 * is broadcast with the source id, or with the item's getBaseUrl value when there is no source.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;
import com.soltatia.qimingdao.app.weibo.parser.AtmeWeiboParser;

import java.util.List;
import java.util.Map;

/**
 * @description 转发@我的微博
 */
public class RepostAtMeFeedActivity extends AbCreateActivity {
	// 要转发的微博
	private AtmeWeibo feed;

	@Override
	public int getTitleResId() {
		return R.string.weibo_repost_feed;
	}

	@Override
	public void clearInput() {
		AtmeWeiboParser parser = new AtmeWeiboParser();
		List repostFeeds = parser.parseString(initialText);
		feed = (AtmeWeibo) repostFeeds.get(0);
		boldButton.setVisibility(View.GONE);
		// Without a source, the editor is left as it was.
		if (feed != null && feed.getSource() != null) {
			contentEdit.setText(
					" //@" + feed.getUserInfo().getUname() + ":" + feed.getContent());
			// Position 1 sits after the leading space and before "//@", so new text goes in front
			// of the quoted part.
			contentEdit.setSelection(1);
		}
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getShareUrl();
	}

	@Override
	public Map buildParams(String text) {
		return CoreApi.buildFeedParams("core", "feed", feed, text, 0, 0, null,
				null, -1);
	}

	@Override
	public void onSendSuccess() {
		// 发送通知
		Intent data = new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
		// 有源微博时传递源微博id，否则传递本条微博id
		WeiboSource source = feed.getSource();
		// This is the same source-or-self choice used by the at-me comment screen.
		int feedId = source != null ? source.getId() : feed.getBaseUrl();
		data.putExtra("INTENT_INT", feedId);
		this.sendBroadcast(data);
	}

}
