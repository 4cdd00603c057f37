/*
 * Hosts four tabs (punch, leave, travel and expense) at indices 0 to 3, each started with its
 * index in START_FOR_INT. Each tab's TextView stores its index as a tag. A click switches the
 * TabHost and calls selectTab, which highlights one label and records currentTab. The title bar
 * action shows the add icon on tabs 1 to 3. Pressing it opens OfficeCreateActivity with the
 * current index, so the create screen knows which kind of record to make.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;

public class OfficeTabActivity extends BaseTabActivity {

	private TabHost tabHost;
	private TextView punchTab;
	private TextView leaveTab;
	private TextView travelTab;
	private TextView expenseTab;
	/**
	 * Defaults to the leave tab (1) unless the intent's START_FOR_INT overrides it.
	 */
	private int currentTab = 1;

	/**
	 * The tab tag and indicator are both the index as a string. The index is also set as the
	 * TextView's tag, which onClick later reads back.
	 */
	private void addTab(int index, int id, Intent data) {
		data.putExtra("START_FOR_INT", index);
		TabHost.TabSpec spec = tabHost.newTabSpec(index + "").setContent(data).setIndicator(index + "");
		tabHost.addTab(spec);
		TextView tab = (TextView) findViewById(id);
		tab.setTag(index);
		tab.setOnClickListener(this);
	}

	/**
	 * Clears every label before selecting one. Index 0 leaves the action icon as resource 0, while
	 * 1 to 3 use the add icon. A value outside 0 to 3 selects no label but is still stored in
	 * currentTab.
	 */
	private void selectTab(Integer flag) {
		int res = 0;
		punchTab.setSelected(false);
		leaveTab.setSelected(false);
		travelTab.setSelected(false);
		expenseTab.setSelected(false);
		switch (flag) {
		case 0:
			punchTab.setSelected(true);
			break;
		case 1:
			res = R.drawable.ic_add_selector;
			leaveTab.setSelected(true);
			break;
		case 2:
			res = R.drawable.ic_add_selector;
			travelTab.setSelected(true);
			break;
		case 3:
			res = R.drawable.ic_add_selector;
			expenseTab.setSelected(true);
			break;
		default:
			break;
		}
		currentTab = flag;
		helper.actionIcon = res;
		helper.actionClickListener = this;
		helper.refresh();
	}

	@Override
	protected void initTitleBar() {
	}

	@Override
	protected int getLayoutId() {
		if (getIntent() != null) {
			currentTab = getIntent().getIntExtra("START_FOR_INT", currentTab);
		}
		return R.layout.activity_tab;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		tabHost = getTabHost();
		punchTab = (TextView) findViewById(R.id.text_view_punch);
		leaveTab = (TextView) findViewById(R.id.text_view_leave);
		travelTab = (TextView) findViewById(R.id.text_view_travel);
		expenseTab = (TextView) findViewById(R.id.text_view_expense);
	}

	@Override
	protected void initListeners() {
		// The labels are highlighted before the tabs exist. setCurrentTab runs after all four
		// addTab calls, so the index it targets has already been added.
		selectTab(currentTab);
		setDefaultTab(currentTab);
		addTab(0, R.id.text_view_punch, new Intent(this, PunchActivity.class));
		addTab(1, R.id.text_view_leave, new Intent(this, LeaveActivity.class));
		addTab(2, R.id.text_view_travel, new Intent(this, TravelActivity.class));
		addTab(3, R.id.text_view_expense, new Intent(this, ExpenseActivity.class));
		tabHost.setCurrentTab(currentTab);
	}

	@Override
	public void onClick(View v) {
		int index = -1;
		switch (v.getId()) {
		case R.id.text_view_punch:
			index = 0;
			break;
		case R.id.text_view_leave:
			index = 1;
			break;
		case R.id.text_view_travel:
			index = 2;
			break;
		case R.id.text_view_expense:
			index = 3;
			break;
		case R.id.titlebar_ll_right:
			// The punch tab has no create action.
			if (currentTab != 0) {
				Intent i = new Intent(this, OfficeCreateActivity.class);
				i.putExtra("START_FOR_INT", currentTab);
				startActivity(i);
			}
			break;
		default:
			break;
		}
		if (index != -1) {
			// The tag holds the same index that addTab stored, so flag equals index for the four
			// tab labels.
			Integer flag = (Integer) v.getTag();
			tabHost.setCurrentTab(index);
			selectTab(flag);
		}
	}
}
