/*
 * Opens UserInfoEditActivity when the edit button is clicked, passing the fragment's current
 * userInfo under "INTENT_OBJECT"; userInfo is not checked for null before it is passed.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.profile.ui.UserInfoEditActivity;

class EditProfileClickListener implements View.OnClickListener {
	
	final UserProfileFragment fragment;
	EditProfileClickListener(UserProfileFragment userProfileFragment) {
		this.fragment = userProfileFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				UserInfoEditActivity.class);
		intent.putExtra("INTENT_OBJECT",
				fragment.userInfo);
		fragment.startActivity(intent);

	}
}
