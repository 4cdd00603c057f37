/*
 * Abstract pull-to-refresh list that holds a RefreshableAdapter, the pull-down and pull-up
 * listeners and a header flag. Subclasses supply refreshData. setAdapter only accepts a
 * RefreshableAdapter, and it binds the adapter to this view before handing it to the library.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.Date;

/**
 * 可刷新的listview
 */
public abstract class PullRefreshListView extends PullToRefreshListView
{

    /**
     * Set only through setAdapter, so it is the same object the list displays.
     */
    protected RefreshableAdapter adapter;
    protected OnPullDownRefreshListener pullDownListener;
    protected OnPullUpRefreshListener pullUpListener;
    /**
     * Defaults to true and is changed only by setIsRefreshHeader.
     */
    protected boolean refreshHeader = true;

    public abstract void refreshData();

    public PullRefreshListView(Context context)
    {
        super(context);
    }

    public PullRefreshListView(Context context, PullToRefreshBase.Mode mode)
    {
        super(context, mode);
    }

    public PullRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle type)
    {
        super(context, mode, type);
    }

    public PullRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OnPullDownRefreshListener getOnPullDownRefreshing()
    {
        return pullDownListener;
    }

    public OnPullUpRefreshListener getOnPullUpRefreshing()
    {
        return pullUpListener;
    }

    public void updateLastUpdatedLabel()
    {
        String date = TimeUtils.formatDateTimeMinutes(new Date());
        (getLoadingLayoutProxy(true, false)).setLastUpdatedLabel(date);
    }


    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Any adapter that is not a RefreshableAdapter throws ClassCastException here, and a null
        // adapter fails on the next line.
        this.adapter = (RefreshableAdapter) adapter;
        // The view is attached before the superclass sees the adapter, so the adapter already
        // knows its refresh view once the list starts using it.
        this.adapter.attachRefreshView(this);
        super.setAdapter(adapter);
    }

    public FrameLayout getLvHeaderLayout()
    {
        return getHeaderLayout();
    }

    public void setIsRefreshHeader(boolean isRefreshHeader)
    {
        this.refreshHeader = isRefreshHeader;
    }

    public void setOnPullDownRefreshing(OnPullDownRefreshListener downListener)
    {
        this.pullDownListener = downListener;
    }

    public void setOnPullUpRefreshing(OnPullUpRefreshListener upListener)
    {
        this.pullUpListener = upListener;
    }

}
