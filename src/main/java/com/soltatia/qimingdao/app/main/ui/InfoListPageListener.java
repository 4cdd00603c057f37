/*
 * Reacts to page changes in InfoListActivity's view pager by logging the selected position and
 * fetching that page's fragment from the activity's pager adapter; scroll callbacks are left
 * empty.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.view.ViewPager;

import com.soltatia.qimingdao.app.main.ui.message.InfoListFragment;
import com.soltatia.qimingdao.app.main.ui.message.WeiboListFragment;
import com.soltatia.qimingdao.util.Logger;

class InfoListPageListener implements ViewPager.OnPageChangeListener {
    final InfoListActivity activity;

    InfoListPageListener(InfoListActivity infoListActivity)
    {
    	activity = infoListActivity;
        
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageScrollStateChanged(int position)
    {
    }

    public void onPageSelected(int position)
    {
       Logger.error("InfoListAcitvity", (new StringBuilder("page changed!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!======>")).append(position).toString());
        // Page 0 must hold an InfoListFragment and every other page a WeiboListFragment, since any
        // other type makes the cast throw ClassCastException.
        if (position == 0)
        {
            InfoListFragment infoListFragment = (InfoListFragment)activity.pagerAdapter.getItem(position);
        }
        else
        {
            WeiboListFragment weiboListFragment = (WeiboListFragment)activity.pagerAdapter.getItem(position);
        }
    }
}
