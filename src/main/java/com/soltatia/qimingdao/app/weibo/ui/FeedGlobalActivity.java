/*
 * List screen for everyone's posts. It seeds the list from cached posts of type 3, shows them
 * through CommentFeedAdapter and reports list type 3. The title comes from the weibo_attention
 * string resource. getChangeAction returns the create-weibo action and getCreateAction returns the
 * delete-weibo action, and submitting opens CreateFeedActivity.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.CommentFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * @Description: 所有人的微博显示
 */
public class FeedGlobalActivity extends BaseWeiboListActivity {

	@Override
	public WeiboListAdapter createAdapter() {
		return new CommentFeedAdapter(activity, dataList, listType);
	}

	@Override
	public List createDataList() {
		WeiboCacheHelper cacheHelper = new WeiboCacheHelper(this.activity);
		// Cache type 3 matches the value getListType returns.
		List dataList = cacheHelper.getCachedWeiboByType(3);
		return dataList;
	}

	@Override
	public int getListType() {
		return 3;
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
		return getString(R.string.weibo_attention);
	}

}
