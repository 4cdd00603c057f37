/*
 * Task creation screen: initData sets the top bar's labels, icons and action listener on the
 * inherited helper, and this activity's onClick receives the action taps. The activity_create_task
 * layout supplies the rest of the screen.
 */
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
		helper.subTitle = getString(R.string.task_create);
		helper.actionTitle = getString(R.string.post_send);
		// The left title reads cancel, and both top bar texts share the same selector drawable.
		helper.title = getString(R.string.cancel);
		helper.titleIcon = R.drawable.selector_topbar_text;
		helper.actionIcon = R.drawable.selector_topbar_text;
		helper.actionClickListener = this;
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
