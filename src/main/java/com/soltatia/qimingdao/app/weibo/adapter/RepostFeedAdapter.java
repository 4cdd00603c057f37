/*
 * Adapter for the following feed. It replaces cache type 0 on refresh and pages through
 * getFollowingFeed using the last item's id.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * 转发Feed列表适配器
 */
public class RepostFeedAdapter extends WeiboListAdapter {

	/**
	 * 构造方法
	 * @param activity 
	 * @param dataList 
	 * @param fromCache 
	 */
	public RepostFeedAdapter(Activity activity, List dataList, int fromCache) {
		super(activity, dataList, fromCache);
	}

	/**
	 * 刷新数据
	 * @param dataList 
	 */
	@Override
	public void refreshData(List dataList) {
		WeiboCacheHelper weiboCacheHelper = new WeiboCacheHelper(activity);
		// Type 0 rows are cleared before saving, so each refresh replaces the cached list rather
		// than adding to it.
		weiboCacheHelper.deleteByType(0);
		weiboCacheHelper.saveWeiboList(dataList, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		return WeiboApi.getFollowingFeed(0, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// Requires a non-empty list; for example, 15 items give idOf(getItem(14)).
		return WeiboApi.getFollowingFeed(0, idOf(getItem(getCount() - 1)), 0);
	}
}
