/*
 * Finishes a slide open when its animation ends: the offset snaps to openFactor times the menu
 * width, so 0.8 × 500 px gives 400. A layout is then requested, the listener is told true, and a
 * posted SlideOpenRunnable marks the state open.
 */
package com.soltatia.qimingdao.customview;

import android.view.animation.Animation;

class SlideOpenListener implements Animation.AnimationListener {
	final SlideHolder holder;
	
	SlideOpenListener(SlideHolder slideHolder) {
		holder = slideHolder;
	}

    private void finishOpen() {
        holder.offset = (int)(holder.openFactor * (float)holder.menuView.getWidth());
        holder.requestLayout();
        holder.post(new SlideOpenRunnable(this));
        if(holder.slideStateListener != null) {
        	holder.slideStateListener.onStateChanged(true);
        }
    }

    public void onAnimationEnd(Animation animation) {
        finishOpen();
    }

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
