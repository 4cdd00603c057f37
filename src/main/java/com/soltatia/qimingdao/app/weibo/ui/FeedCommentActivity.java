/*
 * List screen for comment messages. It seeds the list from getCachedComments instead of a typed
 * post cache, shows it through MessageFeedAdapter and reports list type 2. getChangeAction returns
 * the create-weibo action and getCreateAction returns the delete-weibo action. Submitting opens
 * CreateFeedActivity.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.MessageFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

/**
 * @Description: 评论消息列表界面
 */
public class FeedCommentActivity extends BaseWeiboListActivity {

	@Override
	public WeiboListAdapter createAdapter() {
		return new MessageFeedAdapter(activity, dataList, listType);
	}

	@Override
	public List createDataList() {
		WeiboCacheHelper cacheHelper = new WeiboCacheHelper(this.activity);
		// The comment cache takes no type argument, unlike the post lists that pass their list
		// type.
		List dataList = cacheHelper.getCachedComments();
		return dataList;
	}

	@Override
	public int getListType() {
		return 2;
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
		return getString(R.string.weibo_comment);
	}

}
