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
		activity.helper.title = content;
		activity.helper.refresh();
		// blogType is "all" only when the label is the dropdown's all-blogs entry; anything
		// else means "my".
		activity.blogType = content.equals(activity
				.getString(R.string.msg_all_blog)) ? "all" : "my";
		// Saved before setupList so the rebuilt list and later launches use the same filter.
		PrefsHelper.putString2(activity.activity, "blogType",
				activity.blogType);
		activity.setupList();
	}
}
