/*
 * Finishes a slide close when its animation ends: the offset snaps to 0, a layout is requested and
 * the listener is told false. The state and menu visibility are changed afterwards by a
 * SlideCloseRunnable posted to the holder's queue.
 */
package com.soltatia.qimingdao.customview;

import android.view.animation.Animation;

class SlideCloseListener implements Animation.AnimationListener {

	final SlideHolder holder;
	
	SlideCloseListener(SlideHolder slideHolder) {
		holder = slideHolder;
	}
	
    private void finishClose() {
        holder.offset = 0;
        holder.requestLayout();
        holder.post(new SlideCloseRunnable(this));
        if(holder.slideStateListener != null) {
        	holder.slideStateListener.onStateChanged(false);
        }
    }

    public void onAnimationEnd(Animation animation) {
        finishClose();
    }

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
