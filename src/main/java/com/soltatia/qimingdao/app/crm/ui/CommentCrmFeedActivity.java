/*
 * Comment composer for a CRM feed entry, built on AbCreateActivity. clearInput parses initialText
 * into the feed being answered. buildParams tags the comment with "crm" and "crm_feed" for the
 * core entry path, and a successful send broadcasts the feed's row id.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.Intent;

import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.Map;

public class CommentCrmFeedActivity extends AbCreateActivity {
	private Weibo feed;

	@Override
	public Map buildParams(String content) {
		return CrmApi.buildFeedParams(content, feed.getUid(), feed.getRowId(),
				"crm", "crm_feed", boldEnabled);
	}

	@Override
	public int getTitleResId() {
		return 2131493250;
	}
	
	@Override
	public void clearInput() {
		// Only the first parsed entry is used. feed stays null until this runs, and buildParams
		// and onSendSuccess both read it.
		feed = (Weibo) new WeiboParser().parse(initialText).get(0);
		int position = contentEdit.getText().length();
		contentEdit.setSelection(position);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getEntryPath();
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		intent.putExtra("INTENT_INT", feed.getRowId());
		sendBroadcast(intent);
	}

}
