package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.view.bu;

import com.soltatia.qimingdao.app.main.ui.message.InfoListFragment;
import com.soltatia.qimingdao.app.main.ui.message.WeiboListFragment;
import com.soltatia.qimingdao.util.Logger;

class InfoListPageListener implements bu {
    final InfoListActivity activity;

    InfoListPageListener(InfoListActivity infoListActivity)
    {
    	activity = infoListActivity;
        
    }

    public void a(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void b(int position)
    {
    }

    public void a(int position)
    {
       Logger.error("InfoListAcitvity", (new StringBuilder("page changed!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!======>")).append(position).toString());
        if (position == 0)
        {
            InfoListFragment infoListFragment = (InfoListFragment)activity.pagerAdapter.a(position);
        }
        else
        {
            WeiboListFragment weiboListFragment = (WeiboListFragment)activity.pagerAdapter.a(position);
        }
    }
}
