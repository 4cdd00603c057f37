/*
 * Calls updateHeaderPosition on every scroll callback so the profile header follows the list;
 * scroll-state changes are ignored.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.widget.AbsListView;

class UserProfileScrollListener implements AbsListView.OnScrollListener {

	final UserProfileFragment fragment;
	
	UserProfileScrollListener(UserProfileFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.updateHeaderPosition();
	}

}
