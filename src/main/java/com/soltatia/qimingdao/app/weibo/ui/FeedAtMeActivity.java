/*
 * List screen for at-me posts, built on BaseWeiboListActivity. It seeds the list from cached posts
 * of type 1, shows them through AtMeFeedAdapter and reports list type 1. getChangeAction returns
 * the create-weibo action and getCreateAction returns the delete-weibo action. Submitting opens
 * CreateFeedActivity.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.AtMeFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * 显示@到用户的微博
 */
public class FeedAtMeActivity extends BaseWeiboListActivity {

	@Override
	public WeiboListAdapter createAdapter() {
		return new AtMeFeedAdapter(activity, dataList, listType);
	}

	@Override
	public List createDataList() {
		WeiboCacheHelper cacheHelper = new WeiboCacheHelper(this.activity);
		// Cache type 1 matches the value getListType returns.
		List dataList = cacheHelper.getCachedWeiboByType(1);
		return dataList;
	}

	@Override
	public int getListType() {
		return 1;
	}

	@Override
	public String getChangeAction() {
		return "com.soltatia.qimingdao.action.RECEIVER_CREATE_WEIBO";
	}

	@Override
	public String getCreateAction() {
		return "com.soltatia.qimingdao.action.RECEIVER_DELETE_WEIBO";
	}

	@Override
	public void onSubmit() {
		Intent intent = new Intent(activity, CreateFeedActivity.class);
		startActivity(intent);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.weibo_at_me);
	}

}
