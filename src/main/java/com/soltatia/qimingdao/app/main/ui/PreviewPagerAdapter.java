package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

class PreviewPagerAdapter extends android.support.v4.app.t {
    final PreviewActivity activity;
    private List pages;

    public PreviewPagerAdapter(PreviewActivity previewActivity, android.support.v4.app.n fragmentManager, List list)
    {
        super(fragmentManager);
    	activity = previewActivity;
        pages = new ArrayList();
        if (list != null)
        {
            pages = list;
        }
    }

    public int a(Object obj)
    {
        return super.a(obj);
    }

    public Fragment a(int position)
    {
        return (Fragment)pages.get(position);
    }

    public int b()
    {
        return pages.size();
    }
}
