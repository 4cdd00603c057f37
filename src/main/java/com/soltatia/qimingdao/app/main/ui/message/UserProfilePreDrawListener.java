/*
 * Just before the first draw, sets the parallax list's view bounds with 2.0 and then removes
 * itself from the list's observer so this runs once. Returning true lets that draw proceed.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.ViewTreeObserver;

import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.ParallaxScrollListView;

class UserProfilePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final UserProfileFragment fragment;

	UserProfilePreDrawListener(UserProfileFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public boolean onPreDraw() {
		Logger.error("UserProfileFragment", "onpredraw!!!!!!!!!!!!!!!!!!!");
		ParallaxScrollListView listView = (ParallaxScrollListView) fragment.pullToRefreshListView.getRefreshableView();
		listView.setViewsBounds(2.0);
		ViewTreeObserver tob = fragment.listView.getViewTreeObserver();
		tob.removeOnPreDrawListener(this);
		return true;
	}

}
