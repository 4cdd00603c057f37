/*
 * Applies a broadcast repost to the blog list. It bumps the repost count of the intent's blog id
 * both in the adapter and in the cached table for the current list type.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.blog.db.BlogDbHelper;

class BlogListRefreshReceiver extends BroadcastReceiver {
	final BlogListActivity activity;

	BlogListRefreshReceiver(final BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// A missing extra falls back to id 0.
		int id = intent.getIntExtra("INTENT_INT", 0);
		this.activity.adapter.incrementRepostCount(id);

		// Any blogType other than "all" maps to the my_blog table.
		String tableName = this.activity.blogType.equals("all") ? "all_blog"
				: "my_blog";
		BlogDbHelper helper = new BlogDbHelper(this.activity.activity);
		helper.incrementRepostCount(tableName, id);
	}
}
