/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager, and forwards every event to the strip's
 * pageChangeListener when one is set.
 */
package com.soltatia.qimingdao.customview;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerSlidingTabStrip tabStrip;
	
	TabPageChangeListener(PagerSlidingTabStrip tabs) {
		tabStrip = tabs;
		
	}
	
	@Override
	public void onPageSelected(int position) {
		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The strip scrolls by the swiped fraction of the current tab's width, so an offset of 0.5
		// on a 200 px tab gives 100 px; invalidate then redraws the strip.
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;

		tabStrip.scrollToChild(position,
				(int) (positionOffset * tabStrip.tabsContainer
						.getChildAt(position).getWidth()));

		tabStrip.invalidate();

		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0: scrolling has come to rest
		if (state == 0) {
			// When scrolling stops, the strip snaps to the settled page with no partial offset.
			tabStrip.scrollToChild(tabStrip.viewPager.getCurrentItem(), 0);
		}

		if (tabStrip.pageChangeListener != null) {
			tabStrip.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

}
