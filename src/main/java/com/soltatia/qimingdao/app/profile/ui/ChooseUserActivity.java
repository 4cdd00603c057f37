package com.soltatia.qimingdao.app.profile.ui;

import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.profile.adapter.SendUserAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.customview.SideBar;

/**
 * 选择用户
 */
public class ChooseUserActivity extends BaseActivity {
	QMPtrUpAndDownListview listView;
	SideBar sideBar;
	private SendUserAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_user;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.title_activity_choose_user);
	}

	@Override
	protected void initListeners() {
		// The adapter starts with no data and also handles item clicks; refreshData() loads the
		// first page (the list is DISABLED, so setRefreshing() would not call the listener).
		adapter = new SendUserAdapter(activity, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.refreshData();
	}

	@Override
	protected void initViews() {
		listView = (QMPtrUpAndDownListview) this.findViewById(R.id.choose_user_listview);
		ListView refreshableView=(ListView) listView.getRefreshableView();
		//设置分割线
		refreshableView.setDivider(resources.getDrawable(R.drawable.line_color_selector));
		// The list is set to DISABLED mode and shows no refresh header, so loading happens only
		// through the refreshData() call in initListeners.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		listView.setIsRefreshHeader(false);

		sideBar = (SideBar) this.findViewById(R.id.sidebar);
	}

	@Override
	protected void initOthers() {
		// Listens for sidebar-change broadcasts for as long as the receiver stays registered.
		ChooseUserRefreshReceiver receiver = new ChooseUserRefreshReceiver(
				this);
		registerReceiver(receiver, new IntentFilter(
				"com.soltatia.qimingdao.action.RECEIVER_CHOOSE_SENDUSER_SIDEBAR_CHANGE"));
	}
	

	@Override
	public void onClick(View v) {
		// No view clicks are handled on this screen.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
