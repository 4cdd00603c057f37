/*
 * After a successful collect request, flips the item's collected flag, adjusts its collect count
 * by one and refreshes the icon. A failure only shows a toast.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class CollectCallback extends DefaultResponseListener {

	final BlogDetailModelActivity activity;

	CollectCallback(BlogDetailModelActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(context, R.string.synchronous_request_success, Toast.LENGTH_SHORT).show();
		// isCollected is the new state. A flag of 0 with count 3 becomes 1 and 4; a flag of 1 with
		// count 4 becomes 0 and 3.
		boolean isCollected = activity.item.getCollected() == 0;
		activity.item.setCollected(isCollected ? 1 : 0);
		activity.item.setCollectCount(isCollected ? activity.item.getCollectCount()
				+ 1 : activity.item.getCollectCount() - 1);
		activity.updateCollectIcon();
	}

	@Override
	public void onFailure() {
		Toast.makeText(context, R.string.synchronous_request_failed, Toast.LENGTH_SHORT).show();

	}
}
