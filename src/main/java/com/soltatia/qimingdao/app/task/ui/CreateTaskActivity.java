package com.soltatia.qimingdao.app.task.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;

public class CreateTaskActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_create_task;
	}

	@Override
	protected void initData() {
		helper.titleText = getString(R.string.task_create);
		helper.rightText = getString(R.string.post_send);
		helper.leftText = getString(R.string.cancel);
		helper.leftIcon = R.drawable.selector_topbar_text;
		helper.rightIcon = R.drawable.selector_topbar_text;
		helper.clickListener = this;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onClick(View v) {

	}

}
