/*
 * Places a call to the user's getTel() number when the tel row is clicked and does nothing for an
 * empty number; ACTION_CALL dials at once without showing the dialer first.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MobileClickListener implements	View.OnClickListener {

	final UserProfileFragment fragment;
	
	MobileClickListener(UserProfileFragment userProfileFragment) {
		this.fragment = userProfileFragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.userInfo.getTel().equals("")) {
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ fragment.userInfo.getTel()));
			fragment.startActivity(i);
		}
	}
}
