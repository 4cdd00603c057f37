/*
 * A two-child container that slides its content child sideways to uncover the menu child drawn
 * beneath it. The content is laid out at offset * direction. During drags and animations only the
 * drawing is shifted, in drawChild. open and close run a SlideAnimation whose listeners set the
 * final offset and state. A drag changes offset directly in onTouchEvent and snaps open or closed
 * on release. While state is 1 (sliding), touches are ignored.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑容器：第一个子视图是菜单，第二个是内容。打开时内容移开 offset 像素，露出菜单。
 * direction 1 puts the menu on the left, -1 on the right. state: 0 closed, 1 sliding, 2 opened.
 */
public class SlideHolder extends ViewGroup {

	int offset;
	/**
	 * Fraction of the menu width the content moves when fully open; 1.0 uncovers the whole menu.
	 */
	float openFactor = 1.0F;
	View menuView;
	int state;
	OnSlideStateListener slideStateListener;

	private int direction = 1;
	private int touchSlop;
	private float downX;
	private int downOffset;

	public SlideHolder(Context context) {
		super(context);
		init(context);
	}

	public SlideHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		menuView = getChildAt(0);
		// The menu must be the first child. It stays GONE until a slide or drag starts, so it is
		// neither drawn nor touchable before then.
		menuView.setVisibility(View.GONE);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		performLayout();
	}

	public boolean isOpen() {
		return state == 2;
	}

	/**
	 * Does nothing while disabled, sliding or already open.
	 */
	public void open() {
		if (isEnabled() && state == 0)
			slideTo(true);
	}

	public void close() {
		if (state == 2)
			slideTo(false);
	}

	public void toggle() {
		if (state == 2)
			close();
		else
			open();
	}

	private int getOpenOffset() {
		// Example: a 240 px menu with openFactor 0.8 opens to 192 px.
		return (int) (openFactor * menuView.getWidth());
	}

	// SlideOpenListener / SlideCloseListener 在动画结束时设定最终 offset 和状态
	private void slideTo(boolean open) {
		// State 1 makes both touch handlers ignore input until an animation listener sets the
		// final state.
		state = 1;
		menuView.setVisibility(View.VISIBLE);
		// The animation starts from the current offset, so a release mid-drag continues from where
		// the finger let go.
		SlideAnimation animation = new SlideAnimation(this, offset, open ? getOpenOffset() : 0);
		animation.setAnimationListener(open ? new SlideOpenListener(this) : new SlideCloseListener(this));
		startAnimation(animation);
		invalidate();
	}

	/**
	 * Redraws the content at the current offset.
	 */
	void performDraw() {
		invalidate();
	}

	/**
	 * Lays the menu and the content out again for the current offset and direction.
	 */
	void performLayout() {
		requestLayout();
		invalidate();
	}

	/**
	 * Sets the offset from the state, e.g. after the menu width changed, then lays out again.
	 */
	void performRefresh() {
		// In state 1 the offset is left alone, because a running animation owns it.
		if (state == 2)
			offset = getOpenOffset();
		else if (state == 0)
			offset = 0;
		performLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(menuView, widthMeasureSpec, heightMeasureSpec);
		// The content child is always measured to fill the holder exactly, whatever its own layout
		// params say.
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = menuView.getMeasuredWidth();
		// When the menu's width changes while open, the refresh is posted so it runs after this
		// layout pass rather than inside it.
		if (state == 2 && menuView.getWidth() != menuWidth)
			post(new SlideRefreshRunnable(this));
		if (direction > 0)
			menuView.layout(0, 0, menuWidth, height);
		else
			menuView.layout(width - menuWidth, 0, width, height);
		// Example: offset 200 with direction -1 places the content at x = -200, uncovering a
		// right-hand menu.
		int left = offset * direction;
		getChildAt(1).layout(left, 0, left + width, height);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child == menuView)
			return super.drawChild(canvas, child, drawingTime);
		// 滑动过程中只移动绘制位置，结束后再重新布局
		canvas.save();
		// Shifts by the gap between the current offset and the laid-out left edge, so drawing can
		// move without a new layout. When the two match, the shift is zero.
		canvas.translate(offset * direction - child.getLeft(), 0);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || state == 1)
			return false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downOffset = offset;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Multiplying by direction makes a positive dx always point in the opening direction.
			float dx = (ev.getX() - downX) * direction;
			// 关闭时朝打开方向、打开时朝关闭方向拖动超过阈值，才接管触摸
			return state == 0 ? dx > touchSlop : dx < -touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || state == 1)
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = offset;
			break;
		case MotionEvent.ACTION_MOVE:
			menuView.setVisibility(View.VISIBLE);
			// Clamped to the range 0 to the open offset. Example: from offset 0, a 300 px drag
			// with a 240 px open offset stops at 240.
			offset = Math.max(0, Math.min(getOpenOffset(), downOffset + (int) ((ev.getX() - downX) * direction)));
			performDraw();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手时过半则打开，否则关闭；未拖动则不变
			if (offset != downOffset)
				slideTo(offset * 2 > getOpenOffset());
			break;
		}
		return true;
	}

}
