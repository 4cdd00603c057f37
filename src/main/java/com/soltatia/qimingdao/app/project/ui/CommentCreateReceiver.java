/*
 * Relays a broadcast to the wiki screen: the int extra "INTENT_INT" (0 when absent) picks the
 * adapter item whose comment count goes up by one.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 评论添加-广播接收器
 * 
 * 
 */
class CommentCreateReceiver extends BroadcastReceiver
{
	final ProjectWikiActivity wikiActivity;

	CommentCreateReceiver(ProjectWikiActivity projectwikiactivity)
	{
		wikiActivity = projectwikiactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int id = intent.getIntExtra("INTENT_INT", 0);
		wikiActivity.adapter.increaseCommentCount(id);
	}
}
