/*
 * Shows the user's group chats in a list whose adapter also handles row clicks. When the device is
 * offline, the groups are parsed from the JSON cached by GroupDbHelper. Otherwise the adapter
 * starts with an empty list. In both cases refreshData is called on the list view. Pull-to-refresh
 * is disabled.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.chat.adapter.GroupListAdapter;
import com.soltatia.qimingdao.app.chat.db.GroupDbHelper;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.chat.parser.GroupParser;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatListActivity extends BaseActivity {
	public static String TAG = GroupChatListActivity.class.getSimpleName();
	private QMPtrUpAndDownListview listView;
	private GroupListAdapter adapter;
	/**
	 * Starts as an empty list, so the adapter gets a list even when online or when the cached JSON
	 * fails to parse.
	 */
	private List groups = new ArrayList<ChatGroup>();

	@Override
	protected void initData() {
		helper.title = getString(R.string.select_group);
		helper.titleIcon = -1;
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) findViewById(R.id.group_listview);
		((ListView) listView.getRefreshableView()).setDivider(getResources()
				.getDrawable(R.drawable.divider));
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		listView.setIsRefreshHeader(false);
		((ListView) listView.getRefreshableView()).setDividerHeight(1);
	}

	@Override
	protected void initOthers() {
		
	}

	@Override
	protected void initListeners() {
		// 加载群组信息
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			String result = new GroupDbHelper(activity).loadData();
			try {
				// Only the offline path fills groups; on a JSONException the error is logged and
				// the empty list stays.
				groups = new GroupParser().parseObject(new JSONObject(result));
			} catch (JSONException e) {
				Logger.error(TAG, e.getMessage());
			}
		}
		// The adapter is created after the optional cache load so it sees the parsed groups.
		adapter = new GroupListAdapter(activity, groups);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.refreshData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_list;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
