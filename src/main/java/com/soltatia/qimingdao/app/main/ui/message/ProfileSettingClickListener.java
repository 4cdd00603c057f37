/*
 * Opens SettingActivity when clicked, starting it through the profile fragment, which therefore
 * must be attached to an activity.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.setting.ui.SettingActivity;

class ProfileSettingClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;
	
	ProfileSettingClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
		fragment.startActivity(intent);
	}

}
