/*
 * Shows a list of options chosen by the integer START_FOR_INT extra. The activity passes that
 * integer to OptionListAdapter, which both fills the ListView and handles item clicks.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.office.adapter.OptionListAdapter;

/**
 * 选择类型的列表页面，类型由 START_FOR_INT 传入
 */
public class ChooseTypeActivity extends BaseActivity {

	private ListView listView;
	private int startForType;

	@Override
	protected int getLayoutId() {
		// The value is -1 when the launching intent has no START_FOR_INT extra, and that value
		// still goes to the adapter unchanged.
		startForType = this.getIntent().getIntExtra("START_FOR_INT", -1);
		return R.layout.activity_choose_type;
	}

	@Override
	protected void initData() {
		helper.title = getString(R.string.choose_type);
		helper.actionIcon = 0;
	}

	@Override
	protected void initListeners() {
		// This needs listView, so initViews must already have run.
		OptionListAdapter adapter = new OptionListAdapter(activity, startForType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.choose_type_listview);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onClick(View v) {
	}
}
