/*
 * Receiver for comment deletions: it lowers the comment count of the item id in INTENT_INT and,
 * for a MessageFeedAdapter, also removes the row at the given position.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.weibo.adapter.MessageFeedAdapter;

class CommentDeleteReceiver extends BroadcastReceiver
{
	final BaseWeiboListActivity activity;
	
	CommentDeleteReceiver(BaseWeiboListActivity baseweibolistactivity)
	{
		super();
		activity = baseweibolistactivity;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1)
	{
		
		int id = arg1.getIntExtra("INTENT_INT", 0); // weiboId
		// The position is read with getIntExtra under the INTENT_STR key and defaults to -1.
		int listPosition = arg1.getIntExtra("INTENT_STR", -1); // 列表中的position
		if ( activity.adapter instanceof MessageFeedAdapter ) {
			((MessageFeedAdapter) activity.adapter).removeItem(listPosition);
		}
		activity.adapter.decreaseCommentCount(id);
		
	}

}
