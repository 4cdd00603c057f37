/*
 * Hosts the four contact screens as tabs of one TabHost, switched by a strip of text views. addTab
 * ties each view to its tab by storing the tab index as the view's tag. onClick reads that tag
 * back to switch the tab, and updateTabSelection marks the matching view as selected.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;

public class ContactTabActivity extends BaseTabActivity {
	// * 我的收藏、最近访问、所有联系人、部门对应的索引
	// * <li>0 - 我的收藏
	// * <li>1 - 最近访问
	// * <li>2 - 所有联系人
	// * <li>3 - 部门

	private LinearLayout tabContainer;
	private TextView favouriteTab;
	private TextView recentTab;
	private TextView allTab;
	private TextView departmentTab;
	private TabHost tabHost;

	@Override
	protected void initViews() {

		tabContainer = (LinearLayout) findViewById(R.id.tab_container); // tab切换条
		favouriteTab = (TextView) findViewById(R.id.contacts_tab_favourite);
		recentTab = (TextView) findViewById(R.id.contacts_tab_recent);
		allTab = (TextView) findViewById(R.id.contacts_tab_all);
		departmentTab = (TextView) findViewById(R.id.contacts_tab_department);

		tabHost = this.getTabHost();
		addTab(0, R.id.contacts_tab_favourite, ContactFavouriteActivity.class);
		addTab(1, R.id.contacts_tab_recent, ContactRecentActivity.class);
		addTab(2, R.id.contacts_tab_all, ContactAllActivity.class);
		addTab(3, R.id.contacts_tab_department, ContactDepartmentActivity.class);

		// Sets the selection before the default tab so the strip shows tab 0 selected from the
		// start.
		updateTabSelection(0);

		setDefaultTab(0);
	}

	@Override
    protected void initData() {
	}
	
	/**
	 * The tab tag and the indicator are both the index as text, and the view's tag holds the same
	 * index as an Integer, which onClick casts back.
	 */
	private void addTab(int idx, int viewId, Class clz) {
		final TabHost.TabSpec tabSpec = tabHost
				.newTabSpec(String.valueOf(idx))
				.setContent(new Intent(this, clz))
				.setIndicator(String.valueOf(idx));

		tabHost.addTab(tabSpec);

		View view = findViewById(viewId);
		view.setTag(idx);
		view.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	/**
	 * Exactly one view is selected for an index from 0 to 3; any other value clears all four.
	 */
	private void updateTabSelection(Integer tabIdx) {

		allTab.setSelected(tabIdx == 2);
		recentTab
				.setSelected(tabIdx == 1);
		departmentTab
				.setSelected(tabIdx == 3);
		favouriteTab.setSelected(tabIdx == 0);

	}

	@Override
	public void onClick(View v) {
		Integer tabIdx = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.contacts_tab_all:
		case R.id.contacts_tab_favourite:
		case R.id.contacts_tab_department:
		case R.id.contacts_tab_recent:
			tabHost.setCurrentTab(tabIdx);
			updateTabSelection(tabIdx);
			break;

		default:
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contact_tab_activity;
	}

	@Override
	protected void initTitleBar() {
	}

	public View getTabContainer() {
		return tabContainer;
	}
}
