/*
 * Contract that PullRefreshListView needs from its adapter. The adapter replaces or appends data,
 * supplies Volley requests and labels for pull-down and pull-up, gives an empty-state parser, and
 * is bound to the refresh view.
 */
package com.soltatia.qimingdao.customview;

import com.soltatia.qimingdao.app.base.parser.JsonParser;

import java.util.List;

/**
 * 用于下拉刷新上拉刷新的adpter
 */
public interface RefreshableAdapter {
	//添加数据
	void setData(List list);
	/**
	 * 增加数据
	 */
	void addData(List list);
	com.android.volley.toolbox.StringRequest getPullDownLayout();
	com.android.volley.toolbox.StringRequest getPullUpLayout();
	//刷新标签
	String getPullDownText();
	String getPullUpText();
	//捆绑view
	void attachRefreshView(com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase refreshView);
	JsonParser getEmptyInfo();
	void notifyChanged();
}
