/*
 * On the space-change broadcast, gives InfoListActivity a new InfoPagerAdapter and attaches it to
 * the view pager so every page is rebuilt for the new space; any failure is logged.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class InfoListSpaceReceiver extends BroadcastReceiver {
    final InfoListActivity activity;

    InfoListSpaceReceiver(InfoListActivity infoListActivity)
    {
        super();
    	activity = infoListActivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if ((intent != null) && (intent.getAction().equalsIgnoreCase("RECEIVER_CHANGE_SPACE")))
            {
              activity.pagerAdapter = new InfoPagerAdapter(activity, activity.getSupportFragmentManager());
              activity.viewPager.setAdapter(activity.pagerAdapter);
              // The offscreen limit equals the page count, so all pages stay created instead of
              // being destroyed and rebuilt as the user swipes.
              activity.viewPager.setOffscreenPageLimit(activity.pagerAdapter.getCount());
            }
        }
        catch (Exception localException)
        {
            Logger.error("InfoListSpaceReceiver", "Failed to rebuild info pager on space change: " + localException);
        }
    }
}
