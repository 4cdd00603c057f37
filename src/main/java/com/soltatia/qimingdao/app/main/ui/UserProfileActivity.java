/*
 * Hosts the personal card screen by building a UserProfileFragment from the INTENT_INT and
 * INTENT_STR extras and placing it in fragmentContainer. UserProfileSpaceReceiver is registered
 * for the space-change broadcast and recreates that fragment with the same arguments. When the
 * parent is a MainTabActivity, this screen hides the parent's helper view on resume and forwards
 * back presses to the parent.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;

/***
 * 个人名片
 */
public class UserProfileActivity extends BaseActivity {
	com.soltatia.qimingdao.app.main.ui.message.UserProfileFragment profileFragment;
	private MainTabActivity tabActivity;
	private UserProfileSpaceReceiver spaceChangeReceiver;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_profile;
	}

	@Override
	protected void initViews() {
		if (getParent() instanceof MainTabActivity) {
			tabActivity = ((MainTabActivity) getParent());
		}
		Intent intent = getIntent();
		String str = "";
		// Without an intent the fragment gets 0 and an empty string; with an intent that lacks the
		// extras it gets -1 and null.
		int i = 0;
		if (intent != null) {
			i = intent.getIntExtra("INTENT_INT", -1);
			str = intent.getStringExtra("INTENT_STR");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("INTENT_INT", i);
		bundle.putString("INTENT_STR", str);
		profileFragment = (com.soltatia.qimingdao.app.main.ui.message.UserProfileFragment) com.soltatia.qimingdao.app.main.ui.message.UserProfileFragment
				.newInstance(bundle);

		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, profileFragment).commit();
	}

	@Override
	protected void initOthers() {
		spaceChangeReceiver = new UserProfileSpaceReceiver(this);
		final String Action = "RECEIVER_CHANGE_SPACE";

		IntentFilter filter = new IntentFilter(Action);

		// A broadcast that arrives while profileFragment is still null is ignored by the
		// receiver's null check.
		this.registerReceiver(spaceChangeReceiver, filter);

	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		helper.getContainer().setVisibility(View.GONE);
	}

	@Override
	public boolean isFlingEnabled() {
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getParent() instanceof MainTabActivity) {
			((MainTabActivity) getParent()).getHelper().setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Any non-null parent is assumed to be a MainTabActivity here, whereas onResume checks the
		// type first.
		if (getParent() != null) {
			((MainTabActivity) getParent()).onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
