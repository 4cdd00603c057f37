/*
 * Serves a fixed list of fragments to the guide pager, and its page count is the list size.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

class PreviewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final PreviewActivity activity;
    private List pages;

    public PreviewPagerAdapter(PreviewActivity previewActivity, android.support.v4.app.FragmentManager fragmentManager, List list)
    {
        super(fragmentManager);
    	activity = previewActivity;
        pages = new ArrayList();
        // A null list leaves the empty list in place, so getCount returns 0 instead of throwing.
        if (list != null)
        {
            pages = list;
        }
    }

    public int getItemPosition(Object obj)
    {
        return super.getItemPosition(obj);
    }

    public Fragment getItem(int position)
    {
        return (Fragment)pages.get(position);
    }

    public int getCount()
    {
        return pages.size();
    }
}
