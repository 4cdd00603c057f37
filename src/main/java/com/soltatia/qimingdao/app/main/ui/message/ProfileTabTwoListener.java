/*
 * Switches the profile to tab 2, which shows the user details as a list footer with adapter mode 2
 * and pull-to-refresh turned off.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.R;

class ProfileTabTwoListener implements View.OnClickListener {

	final UserProfileFragment fragment;
	
	ProfileTabTwoListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.userAdapter != null && fragment.count != 2) {
			fragment.pullToRefreshListView.setBackgroundColor(Color.WHITE);
			fragment.titleView.setSelected(false);
			fragment.tabOneView.setSelected(false);
			fragment.tabTwoView.setSelected(true);
			fragment.userAdapter.setMode(2);
			// rootView is inflated once, filled by initViews and showUserDetail, and then reused.
			// The other tabs remove it as a footer, so it is added again whenever this tab opens.
			if(fragment.rootView == null) {
				fragment.rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.user_info, null);
				fragment.initViews();
				fragment.showUserDetail();
				fragment.listView.addFooterView(fragment.rootView);
			} else {
				fragment.listView.addFooterView(fragment.rootView);
			}
			fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
			fragment.count = 2;
		}
	}

}
