/*
 * Draws the image clipped to a rounded rectangle over the padded content area, so a square view
 * shows a circle.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（头像），圆角半径取内容区短边的一半
 */
public class RoundedImageView extends ImageView {

	/**
	 * The path and the rect are reused on every draw so onDraw allocates nothing.
	 */
	private Path clipPath = new Path();
	private RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		// Example: a 100x60 content area gives radius 30, so the short sides become full
		// semicircles.
		float radius = Math.min(bounds.width(), bounds.height()) / 2;
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save/restore limits the clip to the image's own drawing, so later drawing on this canvas
		// is not clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}

}
