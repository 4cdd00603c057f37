/*
 * On each touch, places the refresh header at the anchor's top plus height and logs the header's
 * top. It then passes the event to refreshView.onTouchEvent, whose result decides whether the
 * touch is consumed.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.view.MotionEvent;
import android.view.View;

import com.soltatia.qimingdao.util.Logger;

class InfoListTouchListener implements View.OnTouchListener {

	final InfoListFragment fragment;
	
	InfoListTouchListener(InfoListFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.refreshView.getLvHeaderLayout().setTranslationY(fragment.anchorView.getTop() + fragment.anchorView.getHeight());
		Logger.error("InfoListFragment", "header top-------->" + fragment.refreshView.getLvHeaderLayout().getTop()); 
		return fragment.refreshView.onTouchEvent(event);
	}

}
