/*
 * Post list driven by strParam. initData uses strParam as the title and clears the action icon,
 * and the screen uses the plain base_list_layout. TagFeedAdapter receives strParam in place of the
 * list type. createDataList and getTitleText both return null, and the list reports type 8.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.core.ui.BaseWeiboListActivity;
import com.soltatia.qimingdao.app.weibo.adapter.TagFeedAdapter;

import java.util.List;

public class FeedSearchActivity extends BaseWeiboListActivity {
	@Override
	protected void initData() {
		// The title is taken from strParam here, not from getTitleText.
		helper.title = strParam;
		helper.actionIcon = 0;
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.base_list_layout;
	}

	@Override
	public WeiboListAdapter createAdapter() {
		return new TagFeedAdapter(activity, dataList, strParam);
	}

	@Override
	public List createDataList() {
		// No cached data is supplied for this list.
		return null;
	}

	@Override
	public int getListType() {
		return 8;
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
		// not used
	}

	@Override
	public String getTitleText() {
		return null;
	}
}
