/*
 * On any broadcast it is registered for, reloads the detail web view from the current item's dig
 * URL. The item must already be set, as the data callback does.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlogDetailReloadReceiver extends BroadcastReceiver {
	final BlogDetailModelActivity activity;

	BlogDetailReloadReceiver(final BlogDetailModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		activity.webView.loadUrl(activity.item.getDigUrl());
	}
}
