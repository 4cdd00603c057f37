/*
 * After a successful like request, flips the item's digged flag, moves the dig count by one in the
 * matching direction and refreshes the icon. A failure only shows a toast.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class LikeCallback extends DefaultResponseListener {
	final BlogDetailModelActivity activity;

	LikeCallback(BlogDetailModelActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(context, R.string.synchronous_request_success, Toast.LENGTH_SHORT).show();
		// A flag of 0 with count 5 becomes 1 and 6; a flag of 1 with count 6 becomes 0 and 5.
		activity.item.setDigged(activity.item.getDigged() == 0 ? 1 : 0);
		if (activity.item.getDigged() == 1) {
			activity.item.setDigCount(activity.item.getDigCount() + 1);
		} else {
			activity.item.setDigCount(activity.item.getDigCount() - 1);
		}
		activity.updateLikeIcon();
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, R.string.synchronous_request_failed, Toast.LENGTH_SHORT).show();
	}

}
