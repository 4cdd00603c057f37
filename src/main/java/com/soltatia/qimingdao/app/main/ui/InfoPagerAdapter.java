/*
 * Pager adapter for InfoListActivity with two fixed pages, an InfoListFragment and a
 * WeiboListFragment. Both fragments are created once in the constructor, and getItem returns the
 * stored instance for each position. Page titles come from a parallel array.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.main.ui.message.InfoListFragment;
import com.soltatia.qimingdao.app.main.ui.message.WeiboListFragment;

class InfoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private String[] titles;
    /**
     * Fixed at 2. The titles and fragments arrays are sized to match, so getCount, getPageTitle
     * and getItem agree.
     */
    final int pageCount;
    final InfoListActivity activity;

    private BaseFragment[] fragments;

    public InfoPagerAdapter(final InfoListActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.pageCount = 2;
        titles = new String[] { "动态", "讨论" };
        fragments = new BaseFragment[this.pageCount];
        // Both pages are created with a null argument and reused for the adapter's lifetime.
        fragments[0] = (BaseFragment) InfoListFragment.newInstance(null);
        fragments[1] = (BaseFragment) WeiboListFragment.newInstance(null);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position) {
            case 0:
                return fragments[0];
            case 1:
                return fragments[1];
        }
        // Any position other than 0 or 1 yields null; getCount keeps the pager within that range.
        return null;
    }

}
