package com.soltatia.qimingdao.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.util.Logger;

/**
 * adapter, pullDownListener and pullUpListener come from PullRefreshListView.
 */
public class QMPtrUpAndDownListview extends PullRefreshListView implements
		com.c.a.a.l<ListView> {
	public QMPtrUpAndDownListview(Context context) {
		super(context);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context,
			com.c.a.a.h mode) {
		super(context, mode);
		setupTypeface();
	}

	public QMPtrUpAndDownListview(Context context,
			com.c.a.a.h mode, com.c.a.a.g style) {
		super(context, mode, style);
		setupTypeface();
	}

	private void setupTypeface() {
		a(true, true).setTextTypeface(Typeface.MONOSPACE);
	}
	
	public void refreshWithTag(Object tag){
		// The tag is set before the refresh starts.
		setTag(tag);
		a_(this);
	}

	@Override
	public void a_(
			com.c.a.a.e<ListView> refreshView) {
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		if (TextUtils.isEmpty(adapter.getPullDownText())) {
			k();
		} else {
			AppContext.getInstance().addToRequestQueue(adapter.getPullDownLayout(), getContext().getClass().getSimpleName());
			Logger.info("lllllllllll", getContext().getClass().getSimpleName());
			// The listener is notified only when pull-down text is non-empty, and after the
			// request is queued.
			if(pullDownListener != null){
				pullDownListener.onPullDownRefresh();
			}
		}
	}

	@Override
	public void b(
			com.c.a.a.e<ListView> refreshView) {
		if (adapter == null) {
			throw new NullPointerException("call setAdapter first");
		}
		if (TextUtils.isEmpty(adapter.getPullUpText())) {
			k();
		} else {
			AppContext.getInstance().addToRequestQueue(adapter.getPullUpLayout(), getContext().getClass().getSimpleName());
			if(this.pullUpListener != null){
				// The pull-up listener is also notified through onPullDownRefresh.
				this.pullUpListener.onPullDownRefresh();
			}
		}
	}
	
	@Override
	public void refreshData() {
		a_(this);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter is ignored; the previous adapter and refresh listener stay in place.
		if (adapter != null) {
			super.setAdapter(adapter);
			setOnRefreshListener(this);
		}
	}
}
