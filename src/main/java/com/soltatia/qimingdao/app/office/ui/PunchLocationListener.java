/*
 * Fills the punch activity's location state from a non-null BDLocation. latitude and longitude are
 * taken from b() and c(), and placeBuilder is rebuilt from five parts, the last joining l() and
 * m(), then logged. b(BDLocation) does nothing.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.soltatia.qimingdao.util.Logger;

class PunchLocationListener implements BDLocationListener {
	final PunchActivity activity;

	PunchLocationListener(PunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(BDLocation location) {
		if (location != null) {
			activity.latitude = location.b();
			activity.longitude = location.c();

			// A new builder for each fix keeps parts from an earlier fix out of the text.
			activity.placeBuilder = new StringBuilder();
			activity.appendPlace(location.n());
			activity.appendPlace(location.i());
			activity.appendPlace(location.j());
			activity.appendPlace(location.k());
			activity.appendPlace(new StringBuilder(String.valueOf(location.l())).append(location.m())
					.toString());
			// drop the trailing separator
			if (!TextUtils.isEmpty(activity.placeBuilder)) {
				activity.placeBuilder.deleteCharAt(activity.placeBuilder.length() - 1);
			}
			Logger.info("PunchActivity", "latitude---->" + activity.latitude + " longitude---->"
					+ activity.longitude + " addr--->" + activity.placeBuilder);
		}

	}

	@Override
	public void b(BDLocation location) {

	}

}
