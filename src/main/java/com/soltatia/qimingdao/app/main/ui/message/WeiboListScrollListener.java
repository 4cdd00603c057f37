/*
 * On every scroll callback, gives the inner ListView and the header anchor to the host activity
 * when it implements ListItemClickListener. Other hosts are skipped, and scroll-state changes are
 * ignored.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.widget.AbsListView;
import android.widget.ListView;

import com.soltatia.qimingdao.app.base.ui.ListItemClickListener;

class WeiboListScrollListener implements AbsListView.OnScrollListener {

	final WeiboListFragment fragment;
	
	WeiboListScrollListener(WeiboListFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(fragment.getActivity() instanceof ListItemClickListener) {
			((ListItemClickListener)fragment.getActivity()).onItemClick((ListView)fragment.refreshView.getRefreshableView(), fragment.anchorView);
		}
	}

}
