/*
 * Receiver that raises the comment count of the item whose id arrives in INTENT_INT; a missing
 * extra yields id 0.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentCreateReceiver extends BroadcastReceiver
{
	final BaseWeiboListActivity activity;
	
	CommentCreateReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		int id = arg1.getIntExtra("INTENT_INT", 0);
		activity.adapter.increaseCommentCount(id);
	}
	
}
