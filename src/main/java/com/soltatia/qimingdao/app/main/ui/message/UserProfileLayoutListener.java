/*
 * On the first global layout, calls updateHeaderPosition and removes itself from the list's
 * observer so later layouts don't call it again. From Jelly Bean on it uses
 * removeOnGlobalLayoutListener, and before that the older removeGlobalOnLayoutListener.
 */
package com.soltatia.qimingdao.app.main.ui.message;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.soltatia.qimingdao.util.Logger;

class UserProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UserProfileFragment fragment;
	
	UserProfileLayoutListener(UserProfileFragment fragmengt) {
		fragment = fragmengt;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		Logger.error("UserProfileFragment", "ongloballayout!!!!!!!!!!!!!!!!!");
		fragment.updateHeaderPosition();
		ViewTreeObserver tob = fragment.listView.getViewTreeObserver();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			tob.removeOnGlobalLayoutListener(this);
		} else {
			tob.removeGlobalOnLayoutListener(this);
		}
	}

}
