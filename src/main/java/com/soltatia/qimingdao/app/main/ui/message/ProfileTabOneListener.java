/*
 * Switches the profile to tab 1: gray background, only tabOneView selected, adapter mode 1,
 * loading from the list's end, and the detail footer taken off. count holds the open tab (0, 1 or
 * 2), so a click on the open tab or before userAdapter exists changes nothing.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.R;

class ProfileTabOneListener implements View.OnClickListener {

	final UserProfileFragment fragment;
	
	ProfileTabOneListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.userAdapter != null && fragment.count != 1) {
			fragment.pullToRefreshListView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.TaskWindowGray));
			fragment.titleView.setSelected(false);
			fragment.tabOneView.setSelected(true);
			fragment.tabTwoView.setSelected(false);
			fragment.userAdapter.setMode(1);
			if(fragment.userAdapter.getCount() == 0) {
				// A refresh starts only when this mode has no rows, so rows already loaded are not
				// fetched again.
				fragment.pullToRefreshListView.setRefreshing();
			}
			fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			fragment.listView.removeFooterView(fragment.rootView);
			fragment.count = 1;
		}
	}

}
