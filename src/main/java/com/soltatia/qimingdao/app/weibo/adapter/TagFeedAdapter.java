/*
 * Adapter for a tag search feed built from WeiboApi.searchFeed with the stored tag; refreshData
 * caches nothing.
 */
package com.soltatia.qimingdao.app.weibo.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.weibo.api.WeiboApi;

import java.util.List;

/**
 * 标签列表适配器
 */
public class TagFeedAdapter extends WeiboListAdapter {

	/**
	 * 标签
	 */
	private String tag;

	/**
	 * 构造方法
	 * @param activity 
	 * @param dataList 
	 * @param tag 
	 */
	public TagFeedAdapter(Activity activity, List dataList, String tag) {
		super(activity, dataList);
		this.tag = tag;
	}

	/**
	 * 刷新数据
	 * @param dataList 
	 */
	@Override
	public void refreshData(List dataList) {
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullDownText() {
		return WeiboApi.searchFeed(tag, 0, 0);
	}

	/**
	 * 实现方法
	 */
	@Override
	public String getPullUpText() {
		// The next page passes the last item's id after the tag, so the list must not be empty.
		return WeiboApi.searchFeed(tag, idOf(getItem(getCount() - 1)), 0);
	}
}
