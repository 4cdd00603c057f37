/*
 * Animates a SlideHolder's offset from one value to another, writing the offset back and
 * requesting a redraw on each frame.
 */
package com.soltatia.qimingdao.customview;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 侧滑偏移量的变化动画
 */
class SlideAnimation extends Animation {
	
	final SlideHolder holder;
	private float fromOffset;
	private float toOffset;

	public SlideAnimation(SlideHolder slidHolder, float from, float to) {
		super();
		holder = slidHolder;
		fromOffset = from;
		toOffset = to;
		setInterpolator(new DecelerateInterpolator());
		// Duration scales with distance at 1.5 px per millisecond: 300 px takes 200 ms, and equal
		// endpoints give zero duration.
		setDuration( (long)(Math.abs(toOffset - fromOffset) / 1.5F) );
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		float newOffset = fromOffset
				+ (toOffset - fromOffset) * interpolatedTime;
		// The offset is truncated to int, so fractional positions round toward zero.
		holder.offset = (int) newOffset;
		holder.postInvalidate();
	}

}
