/*
 * Wraps holder.performDraw so that the call can be passed around as a Runnable.
 */
package com.soltatia.qimingdao.customview;

class SlideDrawRunnable implements Runnable {

	final SlideHolder holder;
	
	SlideDrawRunnable(SlideHolder slideHolder) {
		holder = slideHolder;
	}
	
	@Override
	public void run() {
		holder.performDraw();
	}
	
}
