/*
 * Before each touch is handled, moves the refresh header to the anchor's bottom edge and logs its
 * top. The event then goes to refreshView.onTouchEvent, whose result is returned as whether it was
 * consumed.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.soltatia.qimingdao.util.Logger;

class WeiboListTouchListener implements View.OnTouchListener {

	final WeiboListFragment fragment;
	
	WeiboListTouchListener(WeiboListFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.refreshView.getLvHeaderLayout().setTranslationY(fragment.anchorView.getTop() + fragment.anchorView.getHeight());
		Logger.error("WeiboListFragment", "header top-------->" + fragment.refreshView.getLvHeaderLayout().getTop()); 
		return fragment.refreshView.onTouchEvent(event);
	}

}
