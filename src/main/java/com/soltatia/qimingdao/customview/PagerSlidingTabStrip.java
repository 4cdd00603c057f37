/*
 * Horizontal strip of text tabs tied to a ViewPager. setViewPager builds one tab per adapter page,
 * puts its own page change listener on the pager and resets the current position. onDraw then
 * draws an indicator under the current tab, sliding it toward the next tab by
 * currentPositionOffset during a swipe, and scrollToChild keeps the active tab near the left edge.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：每页一个标题标签，当前页下方画指示条，随翻页滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * onDraw reads this and the offset below to place the indicator; setViewPager resets them to
	 * the pager's page and 0.
	 */
	int currentPosition;
	float currentPositionOffset;
	LinearLayout tabsContainer;

	private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int indicatorHeight;
	private int tabPadding;
	// 滚动时当前标签离左边缘的距离
	private int scrollOffset;

	public PagerSlidingTabStrip(Context context) {
		super(context);
		init(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and without this the indicator would never be
		// drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (16 * density);
		scrollOffset = (int) (52 * density);
		indicatorPaint.setColor(0xFF1E88E5);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds one text tab per page from the adapter's page titles. The adapter must be set first.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This replaces any listener already on the pager, so other listeners must be registered
		// through this strip's setOnPageChangeListener.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Clearing first lets the strip be rebound to another pager or adapter without duplicate
		// tabs.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new TabClickListener(this, i));
			// 标签少时平分宽度，多时按内容宽度横向滚动
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0;
		invalidate();
	}

	/**
	 * The strip listens to the pager itself and forwards every call to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Scrolls so the tab at position, moved by offset pixels, sits scrollOffset from the left edge.
	 */
	void scrollToChild(int position, int offset) {
		int scrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// For example, tab 2 with left 300 and offset 40 at density 2 (scrollOffset 104) scrolls
		// to 236; the first tab at rest skips the subtraction and scrolls to its own left edge.
		if (position > 0 || offset > 0)
			scrollX -= scrollOffset;
		scrollTo(scrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, getChildAt would return null.
		if (tabsContainer.getChildCount() == 0)
			return;
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// 翻页中指示条按偏移比例移向下一个标签
		if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// For example, a current tab spanning 0 to 100, a next tab spanning 100 to 250 and an
			// offset of 0.5 give an indicator from 50 to 175; the last tab has no next tab, so it
			// is never interpolated.
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

}
