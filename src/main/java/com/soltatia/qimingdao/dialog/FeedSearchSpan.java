/*
 * Clickable text span that opens FeedSearchActivity with its title trimmed, and is drawn without
 * an underline.
 */
package com.soltatia.qimingdao.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltatia.qimingdao.app.weibo.ui.FeedSearchActivity;
import com.soltatia.qimingdao.util.Logger;

// 设置话题搜索,使得话题的内容被点击会进入搜索界面
class FeedSearchSpan extends ClickableSpan {

	private String title;

	FeedSearchSpan(String title) {
		this.title = title;
	}

	@Override
	public void onClick(View widget) {
		// Drops the first and last character, so a 5-character title searches for its middle 3; a
		// 2-character title gives an empty string, and a shorter one throws
		// StringIndexOutOfBoundsException.
		String searchTitle = title.substring(1, title.length() - 1);
		Logger.info("QM_UserFaceHelper", "生成的title=" + searchTitle);
		Intent intent = new Intent(widget.getContext(), FeedSearchActivity.class);
		intent.putExtra("INTENT_STR", searchTitle);
		widget.getContext().startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

}
