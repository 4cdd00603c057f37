/*
 * Callback with one no-argument method for a pull-down refresh.
 */
package com.soltatia.qimingdao.customview;

/**
 * 下拉刷新
 */
public interface OnPullDownRefreshListener {
	void onPullDownRefresh();
}
