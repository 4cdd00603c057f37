/*
 * Posted after an open animation; it sets the holder's state to open and makes the menu view
 * visible.
 */
package com.soltatia.qimingdao.customview;

import android.view.View;

class SlideOpenRunnable implements Runnable {

	private final SlideOpenListener openListener;
	
	SlideOpenRunnable(SlideOpenListener listener) {
		openListener = listener;
	}
	
	public void run() {
		// 2: opened
		openListener.holder.state = 2;
		openListener.holder.menuView.setVisibility(View.VISIBLE);
	}
	
	
}
