/*
 * Each tab view gets one of these holding its own index, so tapping the tab switches the strip's
 * ViewPager to that page.
 */
package com.soltatia.qimingdao.customview;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	private final int tabIndex;
	final PagerSlidingTabStrip tabStrip;
	
	TabClickListener(PagerSlidingTabStrip tabs, int index) {
		tabStrip = tabs;
		tabIndex = index;
	}
	
	@Override
	public void onClick(View v) {
		tabStrip.viewPager.setCurrentItem(tabIndex);
	}
	
}
