/*
 * Clickable span that opens its URL through IntentHelper.openWebView and is drawn underlined,
 * unlike FeedSearchSpan.
 */
package com.soltatia.qimingdao.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;

// 设置超链接的点击事件,点击时打开链接
class LinkClickableSpan extends ClickableSpan {

	private String url;

	LinkClickableSpan(String url) {
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Logger.info("QM_UserFaceHelper", "超链接被点击了");
		IntentHelper.openWebView(url, view.getContext());
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(true);
	}

}
