/*
 * Callback with one no-argument method for a pull-up refresh.
 */
package com.soltatia.qimingdao.customview;

/**
 * 上拉刷新
 */
public interface OnPullUpRefreshListener {
	void onPullUpRefresh();
}
