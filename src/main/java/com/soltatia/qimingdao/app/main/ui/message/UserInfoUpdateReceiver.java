/*
 * Refreshes the profile when a broadcast carries a UserModel under "INTENT_OBJECT". A model with
 * the same uid as the shown user replaces userInfo, and the header is redrawn.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.Logger;

class UserInfoUpdateReceiver extends BroadcastReceiver {

	final UserProfileFragment fragment;

	UserInfoUpdateReceiver(UserProfileFragment fragmengt) {
		fragment = fragmengt;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.error("UserProfileFragment", "update user info!!!!!!!!!!!!!!!!!!!!!");
		if (intent != null) {
			UserModel model = (UserModel) intent
					.getSerializableExtra("INTENT_OBJECT");
			// Broadcasts without a model, those arriving before userInfo is set, and those for
			// another uid are ignored.
			if (model != null && fragment.userInfo != null
					&& model.getUid() == fragment.userInfo.getUid()) {
				fragment.userInfo = model;
				fragment.loadHeaderInfo();
				// the details exist once their tab has been opened
				if (fragment.rootView != null) {
					fragment.showUserDetail();
				}
			}
		}
	}
}
