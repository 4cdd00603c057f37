/*
 * Comment and like list adapter for one feed source. feedType selects the module and path for both
 * the first and the next page: 6 for crm, 7 for project, anything else core. Total counts are
 * passed on to WeiboDetailActivity.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.CommentLikeListAdapter;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.ui.WeiboDetailActivity;

import java.util.List;

/**
 * 详情列表适配器
 */
public class FeedListAdapter extends CommentLikeListAdapter {

	/**
	 * Matched against 6 and 7 in both URL builders.
	 */
	private int feedType;
	private int sourceId;

	/**
	 * 构造方法
	 * @param activity 
	 * @param dataList 
	 * @param feedType 
	 * @param sourceId 
	 */
	public FeedListAdapter(Activity activity, List dataList, int feedType, int sourceId) {
		super(activity, dataList);
		this.feedType = feedType;
		this.sourceId = sourceId;
	}

	@Override
	public void setTotalCount(int count) {
		// Any exception is swallowed, including a ClassCastException when the host is not a
		// WeiboDetailActivity, so other hosts skip the count update.
		try {
			((WeiboDetailActivity) activity).setCommentCount(count, true);
		} catch (Exception e) {
		}
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		if (feedType == 6) {
			return WeiboApi.buildFeedUrl(AppModule.crm.name(), "crm_feed", sourceId, 0, 0, 0);
		} else if (feedType == 7) {
			return WeiboApi.buildFeedUrl(AppModule.project.name(), "project_feed", sourceId, 0, 0, 0);
		} else {
			return WeiboApi.buildFeedUrl(AppModule.core.name(), "feed", sourceId, 0, 0, 0);
		}

	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// These are the same branches as getPullDownText, with the last item's id as the fifth
		// argument; for example, with 10 items it uses idOf(getItem(9)).
		if (feedType == 6) {
			return WeiboApi.buildFeedUrl(AppModule.crm.name(), "crm_feed", sourceId, 0, idOf(getItem(getCount() - 1)), 0);
		} else if (feedType == 7) {
			return WeiboApi.buildFeedUrl(AppModule.project.name(), "project_feed", sourceId, 0, idOf(getItem(getCount() - 1)), 0);
		} else {
			return WeiboApi.buildFeedUrl(AppModule.core.name(), "feed", sourceId, 0, idOf(getItem(getCount() - 1)), 0);
		}
	}

}
