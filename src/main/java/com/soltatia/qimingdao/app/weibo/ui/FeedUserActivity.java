/*
 * Post list for one user, identified by intParam. A nonzero intParam switches to the plain
 * base_list_layout, with strParam as the title and no action icon; zero keeps the base class's
 * layout and initData. Cached posts of type 4 are loaded only when SessionStore reports intParam
 * as the current user; otherwise the data list is null. The list reports type 5, and
 * ConditionalFeedAdapter also receives intParam.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.ConditionalFeedAdapter;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

/**
 * @Description: 某个用户的最新微博显示
 */
public class FeedUserActivity extends BaseWeiboListActivity {
	@Override
	protected void initData() {
		// initData and getLayoutResId test intParam the same way, so change them together to keep
		// the title setup and the layout consistent.
		if (intParam != 0) {
			helper.title = strParam;
			helper.actionIcon = 0;
		} else {
			super.initData();
		}
	};

	@Override
	protected int getLayoutResId() {
		return intParam != 0 ? R.layout.base_list_layout : super
				.getLayoutResId();
	}

	@Override
	public WeiboListAdapter createAdapter() {
		return new ConditionalFeedAdapter(activity, dataList, listType,
				intParam);
	}

	@Override
	public List createDataList() {
		// For another user nothing is read from the cache and null is returned. The cache type 4
		// differs from the list type 5 reported below.
		boolean isCurrentUser = SessionStore.isCurrentUser(intParam, activity);
		List dataList = null;
		if (isCurrentUser) {
			WeiboCacheHelper cacheHelper = new WeiboCacheHelper(this.activity);
			dataList = cacheHelper.getCachedWeiboByType(4);
		}
		return dataList;
	}

	@Override
	public int getListType() {
		return 5;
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
		return getString(R.string.weibo_user);
	}
}
