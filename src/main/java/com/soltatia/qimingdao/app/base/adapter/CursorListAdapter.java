package com.soltatia.qimingdao.app.base.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.customview.RefreshableAdapter;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * 基于Cursor的列表adapter基类，主要用于刷新和加载更多，具体在子类中实现
 * 
 */
public abstract class CursorListAdapter extends SimpleCursorAdapter implements
		AdapterView.OnItemClickListener, RefreshableAdapter {
	public BaseActivity activity;
	protected com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase loadingView;
	protected LayoutInflater inflater;
	public ContentResolver resolver;

	public CursorListAdapter(Context context, String[] from) {
		super(context, 0, null, from, null, 2);
		this.inflater = LayoutInflater.from(context);
		this.resolver = context.getContentResolver();
		this.activity = ((BaseActivity) context);
	}

	public void trackRequest(Request request) {
		AppContext.getInstance().addToRequestQueue(request,
				this.activity.getClass().getSimpleName());
	}

	public void attachRefreshView(com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase loadingView) {
		this.loadingView = loadingView;
	}

	public final com.android.volley.toolbox.StringRequest getPullDownLayout() {
		return RequestFactory.newGetRequest(getPullDownText(), new CursorRefreshCallback(this, this.activity, getEmptyInfo()),
				new CursorFailedCallback(this, this.activity));
	}

	public final com.android.volley.toolbox.StringRequest getPullUpLayout() {
		return RequestFactory.newGetRequest(getPullUpText(), new CursorPageCallback(this, this.activity, getEmptyInfo()),
				new CursorMoreFailedCallback(this, this.activity));
	}
}
