/*
 * Posted after a close animation; it marks the holder closed and takes the menu view out of layout
 * with GONE.
 */
package com.soltatia.qimingdao.customview;

import android.view.View;

class SlideCloseRunnable implements Runnable {

	private final SlideCloseListener closeListener;
	
	SlideCloseRunnable(SlideCloseListener listener) {
		closeListener = listener;
	}
	
	public void run() {
		// 0: closed
		closeListener.holder.state = 0;
		closeListener.holder.menuView.setVisibility(View.GONE);
	}
	
	
}
