/*
 * Handles picks from the detail screen's popup menu, acting on that screen's current item. Blog
 * items are matched by position, which follows the order createMenuItems builds for blogs: edit,
 * delete, collect. Wiki pages are matched by the entry's label text instead. Each action calls
 * back into the activity to load a URL into its WebView, confirm a delete, toggle collection or
 * copy a link.
 */
package com.soltatia.qimingdao.app.blog.ui;

import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.dialog.IndexedStringListener;
import com.soltatia.qimingdao.util.Logger;

class BlogActionListener implements IndexedStringListener {
	final BlogDetailModelActivity activity;

	BlogActionListener(BlogDetailModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexedStringSelected(int position, String text) {
		// There is nothing to act on until the detail request has produced an item.
		if (activity.item == null) {
			return;
		}
		if (activity.item instanceof Blog) {
			switch (position) {
			// Edit opens the item's comment URL, which BlogParser fills from edit_url, inside the
			// screen's own WebView.
			case 0:// edit
				Logger.error("Detail activity", "edit url-------->" + activity.item.getCommentUrl());
				activity.webView.loadUrl(activity.item.getCommentUrl());
				break;

			case 1:// remove
				activity.onDelete();
				break;

			case 2:
				activity.toggleCollect();
				break;

			default:
				break;
			}
		} else if (activity.item instanceof WikiPage) {
			if (text.equalsIgnoreCase("编辑")) {
				Logger.error("Detail activity", "edit url-------->" + activity.item.getCommentUrl());
				activity.webView.loadUrl(activity.item.getCommentUrl());
			} else if (text.equalsIgnoreCase("收藏")) {
				activity.toggleCollect();
			} else if (text.equalsIgnoreCase("删除")) {
				activity.onDelete();
			} else if (text.equalsIgnoreCase("复制链接")) {
				activity.copyLink(activity.item.getRowId());
			} else if (text.equalsIgnoreCase("增加段落")) {
				Logger.error("Detail activity", "new line url-------->" + activity.item.getShareUrl());
				activity.webView.loadUrl(activity.item.getShareUrl());
			}
		}
	}
}
