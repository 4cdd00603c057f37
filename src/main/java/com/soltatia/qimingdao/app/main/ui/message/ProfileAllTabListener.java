/*
 * Switches the profile to tab 0: white background, title selected, adapter mode 0, loading from
 * the list's end, and the detail footer removed. fragment.count records the open tab, so clicking
 * the open tab, or clicking before userAdapter exists, does nothing.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.graphics.Color;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProfileAllTabListener implements View.OnClickListener {

	final UserProfileFragment fragment;
	
	ProfileAllTabListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.userAdapter != null && fragment.count != 0) {
			fragment.pullToRefreshListView.setBackgroundColor(Color.WHITE);
			fragment.titleView.setSelected(true);
			fragment.tabOneView.setSelected(false);
			fragment.tabTwoView.setSelected(false);
			fragment.userAdapter.setMode(0);
			if(fragment.userAdapter.getCount() == 0) {
				// An empty mode starts a refresh so this tab's rows are fetched.
				fragment.pullToRefreshListView.setRefreshing();
			}
			fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			fragment.listView.removeFooterView(fragment.rootView);
			fragment.count = 0;
		}
	}

}
