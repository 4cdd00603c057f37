/*
 * Composes a post that mentions one user. The compose screen is prefilled with "@name " from the
 * parsed initial text and sent to the Weibo API domain with comment-style parameters. On success a
 * create-weibo broadcast goes out, which the profile page listens for.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

import java.util.List;
import java.util.Map;

public class AtSomeoneFeedActivity
		extends AbCreateActivity {
	
	private UserModel user;

	@Override
	public Map buildParams(String content) {
		return WeiboApi.buildCommentParams(content, "post", "core", "feed", -1);
	}

	@Override
	public int getTitleResId() {
		return R.string.title_activity_at_someone_feed;
	}

	@Override
	public void clearInput() {
		UserParser parser = new UserParser();
		List users = parser.parseString(initialText);
		// Assumes initialText parses to at least one user, because get(0) is read without a check.
		user = (UserModel) users.get(0);
		pictureButton.setVisibility(View.VISIBLE);
		boldButton.setVisibility(View.GONE);
		contentEdit.setText("@" + user.getUname() + " ");
		// The cursor goes after the mention, so "@abc " (length 5) puts the selection at 5.
		contentEdit.setSelection(contentEdit.getText().length());
	}

	@Override
	public String getRequestUrl() {
		return WeiboApi.getDomain();
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent(
				"com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
		sendBroadcast(intent);
	}
}
