/*
 * Composer for a new CRM feed post, built on AbCreateActivity. buildParams tags the content as a
 * "post" under "crm" and "crm_feed" with -1 as the last argument. Requests go to the weibo domain,
 * and a successful send broadcasts the feed-created action with no extras.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

import java.util.Map;

public class CreateCrmFeedActivity extends AbCreateActivity {

	@Override
	public Map buildParams(String content) {
		return WeiboApi.buildCommentParams(content, "post", "crm",
				"crm_feed", -1);
	}

	@Override
	public int getTitleResId() {
		return 2131493166;
	}
	
	@Override
	public void clearInput() {
		// Picture and contact buttons are shown for new posts, then the cursor moves to the end of
		// any existing text.
		pictureButton.setVisibility(View.VISIBLE);
		contactButton.setVisibility(View.VISIBLE);
		int position = contentEdit.getText().length();
		contentEdit.setSelection(position);
	}

	@Override
	public String getRequestUrl() {
		return WeiboApi.getDomain();
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_CREATE");
		sendBroadcast(intent);
	}

}
