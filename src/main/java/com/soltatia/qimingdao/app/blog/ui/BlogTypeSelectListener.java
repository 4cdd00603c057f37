package com.soltatia.qimingdao.app.blog.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.dialog.StringSelectListener;
import com.soltatia.qimingdao.prefs.PrefsHelper;

class BlogTypeSelectListener implements StringSelectListener {
	final BlogListActivity activity;

	BlogTypeSelectListener(final BlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringSelected(final String content) {
		activity.filterBar.selectedText = content;
		activity.filterBar.refresh();
		// blogType is "all" only when the label matches the all-filter string exactly; anything
		// else means "my".
		activity.blogType = content.equals(activity
				.getString(R.string.list_filter_blog_all)) ? "all" : "my";
		// Saved before setupList so the rebuilt list and later launches use the same filter.
		PrefsHelper.putString2(activity.activity, "blogType",
				activity.blogType);
		activity.setupList();
	}
}
