/*
 * Pager listener that stores the selected emoticon page in pageIndex, which EmojiItemClickListener
 * uses to map cells to positions, and updates the page dots.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final AbCreateActivity activity;
	
	PageChangeListener(AbCreateActivity abcreateactivity)
	{
		super();
		activity = abcreateactivity;
	}
	
	@Override
	public void onPageSelected(int arg0)
	{
		
		activity.pageIndex = arg0;
		activity.updateDots(arg0);
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

}
