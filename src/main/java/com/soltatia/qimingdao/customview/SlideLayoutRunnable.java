/*
 * Wraps holder.performLayout so that the call can be passed around as a Runnable.
 */
package com.soltatia.qimingdao.customview;

class SlideLayoutRunnable implements Runnable {

	final SlideHolder holder;
	
	SlideLayoutRunnable(SlideHolder slideHolder) {
		holder = slideHolder;
	}
	
	@Override
	public void run() {
		holder.performLayout();
	}
	
}
