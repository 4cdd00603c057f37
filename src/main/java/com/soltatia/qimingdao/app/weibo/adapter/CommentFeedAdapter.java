/*
 * Adapter for a feed list that replaces cache type 3 on refresh and pages through
 * WeiboApi.getAllFeed, passing the last item's id for the next page.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * 我的评论Feed列表适配器
 */
public class CommentFeedAdapter extends WeiboListAdapter {

	public CommentFeedAdapter(Activity activity, List dataList, int fromCache) {
		super(activity, dataList, fromCache);
	}

	/**
	 * 刷新数据
	 * 
	 * @param dataList
	 */
	@Override
	public void refreshData(List dataList) {
		WeiboCacheHelper weiboCacheHelper = new WeiboCacheHelper(activity);
		// Old type 3 rows are removed first, so each refresh replaces the cached list.
		weiboCacheHelper.deleteByType(3);
		weiboCacheHelper.saveWeiboList(dataList, 3);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		return WeiboApi.getAllFeed(0, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// Needs a non-empty list; with none, getCount() - 1 is -1.
		return WeiboApi.getAllFeed(0, idOf(getItem(getCount() - 1)), 0);
	}

}
