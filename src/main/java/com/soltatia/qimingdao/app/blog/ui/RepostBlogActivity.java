/*
 * Repost composer. The target item is rebuilt from initialText with CollectParser, and buildParams
 * makes feed parameters that point at its row id with the typed text. The request goes to the
 * share URL, and success broadcasts the create-weibo action with the row id, which
 * BlogListActivity listens for. The bold button is hidden here.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.core.parser.CollectParser;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;

import java.util.Map;

public class RepostBlogActivity extends AbCreateActivity {

	private CoreModel blog;

	@Override
	public Map buildParams(String inputText) {
		return CoreApi.buildFeedParams(
				blog.getModelName(), blog.getAppName(),
				null, inputText, blog.getRowId(), 0, null, null, -1);
	}

	@Override
	public int getTitleResId() {
		return R.string.transmit;
	}

	@Override
	public void clearInput() {
		CollectParser parser = new CollectParser();
		// Has to run before buildParams and onSendSuccess, which both read blog.
		blog = (CoreModel) parser.parseString(initialText).get(0);
		boldButton.setVisibility(View.GONE);
	}

	@Override
	public String getRequestUrl() {
		return CoreApi.getShareUrl();
	}

	@Override
	public void onSendSuccess() {
		Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO");
		intent.putExtra("INTENT_INT", blog.getRowId());
		sendBroadcast(intent);
	}

}
