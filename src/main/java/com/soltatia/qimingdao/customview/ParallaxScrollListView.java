/*
 * A ListView whose header image grows when the list is pulled past its top and shrinks back on
 * release. The caller wires it up with setParallaxImageView, setStickyViews and, after layout,
 * setViewsBounds. Over-scroll calls go to the ParallaxOverScrollListener field before ListView's
 * own handling. ACTION_UP starts ParallaxResetAnimation, which reads imageView, imageViewHeight
 * and the sticky views straight from the package-private fields.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 头部图片可下拉拉伸的列表。在顶部继续下拉时图片变高（最多 drawableMaxHeight），松手后缩回
 * imageViewHeight。exImageView 和 exImageContainer 跟随图片的高度。
 */
public class ParallaxScrollListView extends ListView {

	ImageView imageView;
	int drawableMaxHeight = -1;
	/**
	 * Stays -1 until setViewsBounds runs. onTouchEvent compares against it, so it must be set
	 * before the first release.
	 */
	int imageViewHeight = -1;
	View exImageContainer;
	View exImageView;

	private OnOverScrollByListener overScrollByListener = new ParallaxOverScrollListener(this);

	public ParallaxScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParallaxImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public void setStickyViews(ImageView exImageView, View exImageContainer) {
		this.exImageView = exImageView;
		this.exImageContainer = exImageContainer;
	}

	/**
	 * Takes the image's current height as its normal height; it may stretch to ratio times that.
	 * Call once the image has been laid out.
	 */
	public void setViewsBounds(double ratio) {
		imageViewHeight = imageView.getHeight();
		// Example: a 300 px image with ratio 1.5 may stretch to 450 px; the cast truncates any
		// fraction.
		drawableMaxHeight = (int) (imageViewHeight * ratio);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// 图片正在缩回时吞掉这次越界滚动
		boolean handled = overScrollByListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		// When the listener reports the call as handled, ListView's own over-scroll is skipped;
		// otherwise the normal behaviour runs.
		return handled || super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 松手后拉长的图片缩回原高度
		if (ev.getAction() == MotionEvent.ACTION_UP && imageView != null
				&& imageView.getHeight() > imageViewHeight) {
			// The reset only starts when the image is taller than its resting height. The event
			// still reaches ListView below, so normal touch handling continues.
			imageView.startAnimation(new ParallaxResetAnimation(this));
		}
		return super.onTouchEvent(ev);
	}

}
