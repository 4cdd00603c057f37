/*
 * Handles the choice in the at-me item dialog: index 0 opens the repost screen and index 1 the
 * comment screen, both given the item's text; any other index does nothing.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.soltatia.qimingdao.app.weibo.model.AtmeWeibo;
import com.soltatia.qimingdao.app.weibo.ui.CommentAtMeFeedActivity;
import com.soltatia.qimingdao.app.weibo.ui.RepostAtMeFeedActivity;

/**
 * 选择转发或评论
 */
class AtMeChoiceListener implements DialogInterface.OnClickListener {
	final AtMeFeedAdapter adapter;
	private AtmeWeibo item;

	/**
	 * 构造函数
	 * @param adapter
	 * @param item
	 */
	public AtMeChoiceListener(AtMeFeedAdapter adapter, AtmeWeibo item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * 实现方法
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		switch (which) {
		case 0: //转发
			// adapter.activity serves as the context for both the intent and startActivity.
			intent.setClass(adapter.activity, RepostAtMeFeedActivity.class);
			break;
		case 1: //评论
			intent.setClass(adapter.activity, CommentAtMeFeedActivity.class);
			break;
		default:
			// Other indexes return before any intent is sent.
			return;
		}
		// Both screens receive the item's JSON under "INTENT_STR".
		intent.putExtra("INTENT_STR", item.getText());
		adapter.activity.startActivity(intent);
	}
}
