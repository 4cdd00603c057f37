/*
 * Comment composer for an at-me item. clearInput parses initialText with AtmeWeiboParser and keeps
 * the first result in feed, which buildParams and onSendSuccess both read later. When the item has
 * a source, the request and the broadcast both target the source's id. Otherwise they use the
 * item's own uid and getBaseUrl value.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.model.WeiboSource;
import com.soltatia.qimingdao.app.weibo.parser.AtmeWeiboParser;

import java.util.List;
import java.util.Map;

/**
 * @Description: 评论@到我的微博消息，跟评论普通微博略有不同
 */
public class CommentAtMeFeedActivity extends AbCreateActivity {
	// 要评论的微博
	private AtmeWeibo feed;

	@Override
	public int getTitleResId() {
		return R.string.weibo_comment_feed;
	}

	/**
	 * This must run before buildParams or onSendSuccess, because both dereference feed. An empty
	 * parse result makes get(0) throw.
	 */
	@Override
	public void clearInput() {
		AtmeWeiboParser parser = new AtmeWeiboParser();
		List repostFeeds = parser.parseString(initialText);
		feed = (AtmeWeibo) repostFeeds.get(0);
		// 评论时显示粗体按钮
		boldButton.setVisibility(View.VISIBLE);
		// Moves the cursor to the end of any text already in the editor.
		int length = contentEdit.getText().length();
		contentEdit.setSelection(length);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getEntryPath();
	}

	@Override
	public Map buildParams(String text) {
		// 如果当前是评论@到我的微博，则评论的应当是微博的源微博
		WeiboSource source = feed.getSource();
		Map params = null;
		// With a source, the request sends the source author's uid with the source's id, app and
		// model. Without one, it sends only the item's own uid and getBaseUrl value, with app and
		// model null.
		if (source != null) {
			params = WeiboApi.buildSendParams(text, source.getUserInfo()
					.getUid(), source.getId(), source.getApp(), source.getModel(),
					boldEnabled);
		} else {
			params = WeiboApi.buildSendParams(text, feed.getUserInfo().getUid(),
					feed.getBaseUrl(), null, null, boldEnabled);
		}
		return params;
	}

	@Override
	public void onSendSuccess() {
		// 判断微博是否存在源微博，反馈给对应的界面以更新消息数
		WeiboSource source = feed.getSource();
		// This is the same source-or-self choice as in buildParams, so the broadcast id equals the
		// id that was sent with the comment.
		int feedId = source == null ? feed.getBaseUrl() : source.getId();
		Intent data = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		data.putExtra("INTENT_INT", feedId);
		this.sendBroadcast(data);
	}

}
