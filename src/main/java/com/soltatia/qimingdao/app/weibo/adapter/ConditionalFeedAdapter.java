package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * 符合条件的列表
 */
public class ConditionalFeedAdapter extends WeiboListAdapter {

	private int mode;

	/**
	 * 构造方法
	 * @param activity 
	 * @param dataList 
	 * @param fromCache 
	 * @param mode 
	 */
	public ConditionalFeedAdapter(Activity activity, List dataList, int fromCache, int mode) {
		super(activity, dataList, fromCache);
		this.mode = mode;
	}

	/**
	 * 刷新数据
	 * @param dataList 
	 */
	@Override
	public void refreshData(List dataList) {
		// mode is checked as a user id. Only the current user's own timeline is cached, as type 4;
		// other users' feeds are never stored.
		if (SessionStore.isCurrentUser(mode, activity)) {
			WeiboCacheHelper weiboCacheHelper = new WeiboCacheHelper(activity);
			weiboCacheHelper.deleteByType(4);
			weiboCacheHelper.saveWeiboList(dataList, 4);
		}
	}

	/**
	 * The profile list this adapter belongs to opens on its first tab, the logs.
	 */
	public int getMode() {
		return 0;
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		// The current user reads their own timeline; any other mode loads that user's feed.
		return SessionStore.isCurrentUser(mode, activity) ? WeiboApi.getUserTimeline(0, 0, 0) : WeiboApi.getUserFeed(mode, null, 0, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// Paging uses the same split and continues after the last item's id.
		return SessionStore.isCurrentUser(mode, activity) ? WeiboApi.getUserTimeline(0, idOf(getItem(getCount() - 1)), 0) : WeiboApi.getUserFeed(mode,
				null, 0, idOf(getItem(getCount() - 1)), 0);
	}
}
