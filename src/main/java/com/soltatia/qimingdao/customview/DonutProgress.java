/*
 * Draws a grey full ring, a blue arc from twelve o'clock whose sweep is progress times 3.6 degrees
 * (25 gives a quarter circle), and the percentage in the middle.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度，中间显示百分比。progress 取 0 到 100
 */
public class DonutProgress extends View {

	private int progress;
	private float strokeWidth;
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public DonutProgress(Context context) {
		this(context, null);
	}

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stroke and text sizes are in dp: at density 2 the stroke is 8 px and the text 24 px.
		float density = getResources().getDisplayMetrics().density;
		strokeWidth = 4 * density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setColor(0xFFE0E0E0);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(0xFF1E88E5);
		textPaint.setColor(0xFF1E88E5);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * density);
	}

	public void setProgress(int progress) {
		// Values out of range are clamped, so 150 draws as 100 and -5 as 0; invalidate schedules
		// the redraw.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float half = strokeWidth / 2;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		// The ring sits in the largest centered square, inset by half the stroke so the stroke is
		// not clipped; a 100 by 80 view at density 2 gives the oval 14, 4, 86, 76.
		oval.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// 从12点方向顺时针画进度
		canvas.drawArc(oval, -90, progress * 360 / 100f, false, progressPaint);
		// Subtracting the mean of ascent and descent puts the text's vertical middle on the view's
		// middle.
		float textY = getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", getWidth() / 2, textY, textPaint);
	}

}
