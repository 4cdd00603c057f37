/*
 * Composer for a new post. clearInput hides the bold button, shows the picture button and moves
 * the cursor to the end of the text. The text is posted to WeiboApi.getDomain() with the fixed
 * arguments post, core, feed and -1.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

import java.util.Map;

/**
 * @Description: 发布一条最新微博
 */
public class CreateFeedActivity extends AbCreateActivity {

	@Override
	public int getTitleResId() {
		return R.string.ui_create_weibo_title;
	}

	@Override
	public void clearInput() {
		// 发布微博时可以设置图片，隐藏粗体按钮
		boldButton.setVisibility(View.GONE);
		pictureButton.setVisibility(View.VISIBLE);
		int length = contentEdit.getText().length();
		contentEdit.setSelection(length);
	}

	@Override
	public String getRequestUrl() {
		return WeiboApi.getDomain();
	}

	@Override
	public Map buildParams(String text) {
		return WeiboApi.buildCommentParams(text, "post", "core", "feed", -1);
	}

	@Override
	public void onSendSuccess() {
		// 发送更新微博的通知
		this.sendBroadcast(new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO"));
	}

}
