/*
 * Resizes the header image of a ParallaxScrollListView as the list is over-scrolled by touch,
 * keeping exImageView at the same height (and exImageContainer too, while growing). Pulling past
 * the top grows the image, and scrolling back shrinks it towards its resting height before the
 * list may scroll. Each call logs the heights and the delta it sees.
 */
package com.soltatia.qimingdao.customview;

import com.soltatia.qimingdao.util.Logger;

class ParallaxOverScrollListener implements OnOverScrollByListener {

	final ParallaxScrollListView parallax;
	
	ParallaxOverScrollListener(ParallaxScrollListView lv) {
		parallax = lv;
	}
	
	@Override
	public boolean onOverScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		Logger.error("ParallaxScollListView",
				"OnOverScrollByListener!!!!!!!!!!!!!!!!!");
		Logger.error("ParallaxScollListView", "mImageView.getHeight===========>"
				+ parallax.imageView.getHeight());
		Logger.error("ParallaxScollListView", "mDrawableMaxHeight==========>"
				+ parallax.drawableMaxHeight);
		Logger.error("ParallaxScollListView", "isTouchevent===========>"
				+ isTouchEvent);
		Logger.error("ParallaxScollListView", "deltaY================>"
				+ deltaY);
		Logger.error("ParallaxScollListView", "mImageViewHeight======>"
				+ parallax.imageViewHeight);
		// Only touch-driven over-scroll resizes, and only while the image is no taller than
		// drawableMaxHeight; non-touch over-scroll falls through to false.
		if ((parallax.imageView.getHeight() <= parallax.drawableMaxHeight)
				&& isTouchEvent) {
			if (deltaY < 0) {
				Logger.error("ParallaxScollListView", "mImageView.getHeight() - deltaY / 2 ====>"
						+ (parallax.imageView.getHeight() - deltaY / 2));
				Logger.error("ParallaxScollListView",
						"mImageViewHeight=========>"
								+ parallax.imageViewHeight);
				// A negative deltaY grows the image by half the pull, capped at drawableMaxHeight:
				// height 300, deltaY −40 and max 500 give 320. Integer division truncates toward
				// zero, so a deltaY of −3 grows the image by only 1. This branch still returns
				// false, so the list handles the scroll as well.
				if ((parallax.imageView.getHeight() - deltaY / 2) >= parallax.imageViewHeight) {
					parallax.imageView
							.getLayoutParams()
							.height = (((parallax.imageView.getHeight() - deltaY / 2) < parallax.drawableMaxHeight) ? (parallax.imageView
							.getHeight() - deltaY / 2)
							: parallax.drawableMaxHeight);
					parallax.imageView.requestLayout();
					parallax.requestLayout();
					parallax.exImageContainer
							.getLayoutParams()
							.height = parallax.imageView.getLayoutParams().height;
					Logger.error(
							"ParallaxScollListView",
							"mExImageView.getLayoutParams().height========>"
									+ parallax.exImageView
											.getLayoutParams().height);
					parallax.exImageView
							.getLayoutParams()
							.height = parallax.imageView.getLayoutParams().height;
					parallax.exImageContainer.requestLayout();
				}
			} else {
				// A positive deltaY shrinks an enlarged image by half the delta, never below
				// imageViewHeight, and returns true to consume the scroll. With a resting height
				// of 300, height 320 and deltaY 30 give 305, while deltaY 50 stops at 300.
				if (parallax.imageView.getHeight() > parallax.imageViewHeight) {
					parallax.imageView
							.getLayoutParams()
							.height = ((parallax.imageView.getHeight() - deltaY / 2) > parallax.imageViewHeight ? (parallax.imageView
							.getHeight() - deltaY / 2)
							: parallax.imageViewHeight);
					parallax.imageView.requestLayout();
					parallax.exImageView
							.getLayoutParams()
							.height = parallax.imageView.getLayoutParams().height;
					parallax.exImageView.requestLayout();
					return true;
				}
			}
		}
		return false;
	}

}
