/*
 * Counterpart of the stick receiver. It lowers the adapter's comment count for the intent's blog
 * id and calls updateCommentCount with 0 on the table for the current list type.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.blog.db.BlogDbHelper;

class BlogListUnstickReceiver extends BroadcastReceiver {
	final BlogListActivity activity;

	BlogListUnstickReceiver(final BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// A missing extra falls back to id 0, which then goes to both the adapter and the table.
		int id = intent.getIntExtra("INTENT_INT", 0);
		this.activity.adapter.decrementCommentCount(id);

		String tableName = this.activity.blogType.equals("all") ? "all_blog"
				: "my_blog";
		BlogDbHelper helper = new BlogDbHelper(this.activity.activity);
		helper.updateCommentCount(tableName, id, 0);
	}
}
