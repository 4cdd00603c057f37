/*
 * Animates the parallax header back to its resting height over 300 ms with deceleration. The start
 * height is taken once, when the animation is built, and each frame moves linearly from it toward
 * ParallaxScrollListView.imageViewHeight.
 */
package com.soltatia.qimingdao.customview;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * Shrinks the stretched parallax image, and the views that follow it, back to imageViewHeight.
 */
class ParallaxResetAnimation extends Animation {

	final ParallaxScrollListView parallax;
	private final int fromHeight;

	ParallaxResetAnimation(ParallaxScrollListView lv) {
		parallax = lv;
		fromHeight = lv.imageView.getHeight();
		setInterpolator(new DecelerateInterpolator());
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: from 600 px toward a resting 400, interpolatedTime 0.5 gives 600 - 200 * 0.5 =
		// 500. The int cast truncates any fraction.
		int height = (int) (fromHeight - (fromHeight - parallax.imageViewHeight) * interpolatedTime);
		parallax.imageView.getLayoutParams().height = height;
		parallax.exImageView.getLayoutParams().height = height;
		parallax.exImageContainer.getLayoutParams().height = height;
		parallax.imageView.requestLayout();
		parallax.exImageContainer.requestLayout();
	}

}
