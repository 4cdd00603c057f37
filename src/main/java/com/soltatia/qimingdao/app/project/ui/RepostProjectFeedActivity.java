/*
 * Prepares and sends a repost of a project feed item. clearInput parses initialText into the item
 * being reposted and, if it has a source, pre-fills the editor with a " //@name:content" chain.
 * buildParams and getRequestUrl build the share request, and onSendSuccess broadcasts the item's
 * row id.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.core.request.CoreApi;
import com.soltatia.qimingdao.app.core.ui.AbCreateActivity;
import com.soltatia.qimingdao.app.weibo.model.Weibo;
import com.soltatia.qimingdao.app.weibo.parser.WeiboParser;

import java.util.Map;

/**
 * 创建项目转发
 * 
 * 
 */
public class RepostProjectFeedActivity extends AbCreateActivity
{
	private Weibo feed;

	@Override
	public int getTitleResId()
	{
		return 2131493251;
	}

	@Override
	public void clearInput()
	{
		WeiboParser parser = new WeiboParser();
		feed = (Weibo) parser.parseString(initialText).get(0);
		boldButton.setVisibility(View.GONE);
		if (feed.getSource() != null)
		{
			// Empty content is replaced by a string resource, so the chain still has text after
			// the colon.
			if (feed.getContent().equals(""))
			{
				contentEdit.setText(" //@" + feed.getUserInfo().getUname() + ":" + getString(2131493395));
			}
			else
			{
				contentEdit.setText(" //@" + feed.getUserInfo().getUname() + ":" + feed.getContent());
			}
			// The cursor goes to index 1, after the leading space, so new text is typed ahead of
			// the quoted chain.
			contentEdit.setSelection(1);
		}
	}

	@Override
	public Map buildParams(String content)
	{
		return CoreApi.buildFeedParams("project", "project_feed", feed, content, 0, 0,
				"project", "project_feed", extraInt);
	}

	@Override
	public void onSendSuccess()
	{
		Intent sendIntent = new Intent("com.soltatia.qimingdao.action.RECEIVER_FEED_SHARE");
		sendIntent.putExtra("INTENT_INT", feed.getRowId());
		sendBroadcast(sendIntent);
	}

	@Override
	public String getRequestUrl()
	{
		return CoreApi.getShareUrl();
	}
}
