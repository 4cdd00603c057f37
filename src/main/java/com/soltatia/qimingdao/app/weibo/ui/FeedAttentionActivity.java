/*
 * List screen for followed posts. It seeds the list from cached posts of type 0, shows them
 * through RepostFeedAdapter and reports list type 0. getChangeAction returns the create-weibo
 * action and getCreateAction returns the delete-weibo action. Submitting opens CreateFeedActivity.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.RepostFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * @Description: 关注的微博列表界面
 */
public class FeedAttentionActivity extends BaseWeiboListActivity {

	@Override
	public WeiboListAdapter createAdapter() {
		return new RepostFeedAdapter(activity, dataList, listType);
	}
	
	@Override
	public List createDataList() {
		WeiboCacheHelper cacheHelper = new WeiboCacheHelper(this.activity);
		// Cache type 0 lines up with the 0 that getListType returns.
		List dataList = cacheHelper.getCachedWeiboByType(0);
		return dataList;
	}

	@Override
	public int getListType() {
		return 0;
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
		startActivity(new Intent(activity, CreateFeedActivity.class));
	}

	@Override
	public String getTitleText() {
		return getString(R.string.weibo_attention);
	}

}
