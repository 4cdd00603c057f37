/*
 * When the list is pulled down, places its refresh header at the anchor's top plus height, just
 * below the feed header.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import com.soltatia.qimingdao.customview.OnPullDownRefreshListener;

class WeiboListRefreshListener implements OnPullDownRefreshListener {
	final WeiboListFragment fragment;
	
	WeiboListRefreshListener(WeiboListFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public void onPullDownRefresh() {
		fragment.refreshView.getLvHeaderLayout().setTranslationY(fragment.anchorView.getTop() + fragment.anchorView.getHeight());
	}

}
