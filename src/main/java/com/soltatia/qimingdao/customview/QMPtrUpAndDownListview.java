/*
 * Extends PullRefreshListView and acts as its own two-way refresh listener. Each pull puts the
 * adapter's pull-down or pull-up request on the app-wide request queue, tagged with the hosting
 * context's class name, and then calls the matching pull listener if one is set. When the
 * adapter's text for that direction is empty, the refresh completes at once instead. A manual
 * refresh, refreshData and refreshWithTag all lead into the pull-down path.
 */
package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.util.Logger;

public class QMPtrUpAndDownListview extends PullRefreshListView implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	public QMPtrUpAndDownListview(Context context) {
		super(context);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context,
			com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode) {
		super(context, mode);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context,
			com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode, com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		setupTypeface();
	}

	private void setupTypeface() {
		// Applies the monospace typeface to both the start and end loading layouts.
		getLoadingLayoutProxy(true, true).setTextTypeface(Typeface.MONOSPACE);
	}
	
	public void refreshWithTag(Object tag){
		setTag(tag);
		onPullDownToRefresh(this);
	}

	@Override
	public void onPullDownToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// The adapter is inherited from PullRefreshListView and must be set first.
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		if (TextUtils.isEmpty(adapter.getPullDownText())) {
			onRefreshComplete();
		} else {
			AppContext.getInstance().addToRequestQueue(adapter.getPullDownLayout(), getContext().getClass().getSimpleName());
			Logger.info("lllllllllll", getContext().getClass().getSimpleName());
			// The listener is called only after a request is queued; the empty-text path skips it.
			if(pullDownListener != null){
				pullDownListener.onPullDownRefresh();
			}
		}
	}

	@Override
	public void onPullUpToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		if (TextUtils.isEmpty(adapter.getPullUpText())) {
			onRefreshComplete();
		} else {
			// Uses the same tag as the pull-down path, so both directions share one queue tag per
			// hosting screen.
			AppContext.getInstance().addToRequestQueue(adapter.getPullUpLayout(), getContext().getClass().getSimpleName());
			if(this.pullUpListener != null){
				this.pullUpListener.onPullUpRefresh();
			}
		}
	}
	
	/**
	 * setRefreshing() (the project's refresh()/startRefresh()) shows the refreshing header and
	 * starts the pull-down load. The library calls the refresh listener only after a pull by touch
	 * (state REFRESHING), so the manual state starts the load here.
	 */
	@Override
	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);
		if (getState() == State.MANUAL_REFRESHING) {
			onPullDownToRefresh(this);
		}
	}

	@Override
	public void refreshData() {
		// Loads directly, without showing the refreshing header.
		onPullDownToRefresh(this);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter is ignored, so the previous adapter and refresh listener stay in place.
		if (adapter != null) {
			super.setAdapter(adapter);
			// Registers this view as the refresh listener only after the adapter is in place, so
			// pulls find it set.
			setOnRefreshListener(this);
		}
	}
}
