/*
 * When a broadcast carries a WikiCategory under "INTENT_OBJECT", this rebuilds the wiki list's
 * adapter for it and starts a refresh with a progress dialog.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.wiki.model.WikiCategory;
import com.soltatia.qimingdao.dialog.DialogUtil;

/**
 * Wiki选单刷新-广播接收器
 * 
 * 
 */
class WikiItemReceiver extends BroadcastReceiver
{
	/**
	 * The constructor leaves this unset, so it must be assigned before a broadcast arrives.
	 */
	ProjectWikiActivity wikiActivity;

	WikiItemReceiver()
	{

	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		WikiCategory wiki = (WikiCategory) intent.getSerializableExtra("INTENT_OBJECT");
		wikiActivity.pullListView.setAdapter(wikiActivity.createAdapter(wiki));
		DialogUtil.showProgress(wikiActivity.activity);
		wikiActivity.pullListView.setRefreshing();
	}
}
