/*
 * Removes a deleted blog, identified by the intent's id extra, from the list adapter and from the
 * cached tables.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.blog.db.BlogDbHelper;

class BlogListRemoveReceiver extends BroadcastReceiver {
	final BlogListActivity activity;

	BlogListRemoveReceiver(final BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int id = intent.getIntExtra("INTENT_INT", 0);
		activity.adapter.removeBlog(id);

		// remove db information
		BlogDbHelper helper = new BlogDbHelper(activity.activity);
		// Both tables are cleared whatever the current list type is, so neither cached list still
		// holds the blog.
		helper.deleteBlog("all_blog", id);
		helper.deleteBlog("my_blog", id);
	}
}
