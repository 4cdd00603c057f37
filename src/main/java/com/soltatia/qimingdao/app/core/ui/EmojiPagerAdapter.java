/*
 * Pager adapter that serves the views in the activity's pageViews list, one page per view.
 */
package com.soltatia.qimingdao.app.core.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class EmojiPagerAdapter extends PagerAdapter
{

	final AbCreateActivity activity;
	 EmojiPagerAdapter(AbCreateActivity abcreateactivity) 
	 {
		super();
		activity = abcreateactivity;
	 }
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		
        // Positions past the end wrap around; with three pages, position 4 maps to view 1.
        if (position >= activity.pageViews.size()) {
            // 超出页数时循环回到开头
        	position = position % activity.pageViews.size();
        }
        
        View view = (View) activity.pageViews.get(position);
        
        // Any exception from addView is swallowed and the view is still returned as the page key.
        try {
        	container.addView(view, 0);
        }
        catch (Exception ex) {
        }
        
        return view;
        
	}
	
    @Override
    public void destroyItem(ViewGroup container, int pos, Object obj)
    {
        if (pos >= activity.pageViews.size()) {
        	pos = pos % activity.pageViews.size();
        }
    	
    }	

	@Override
	public boolean isViewFromObject(View v, Object obj)
	{
		// Pages are matched by the view itself, the object instantiateItem returns.
		return v == obj;
	}
	
	@Override
	public int getCount()
	{
		return activity.pageViews.size();
	}
	
}
