/*
 * Wraps holder.performRefresh so that the call can be passed around as a Runnable.
 */
package com.soltatia.qimingdao.customview;

class SlideRefreshRunnable implements Runnable {

	final SlideHolder holder;
	
	SlideRefreshRunnable(SlideHolder slideHolder) {
		holder = slideHolder;
	}
	
	@Override
	public void run() {
		holder.performRefresh();
	}
	
}
