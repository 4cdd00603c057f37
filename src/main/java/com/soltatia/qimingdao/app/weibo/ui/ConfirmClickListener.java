/*
 * Dialog button handler that makes the detail activity load its likes, whatever button it is
 * attached to.
 */
package com.soltatia.qimingdao.app.weibo.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final WeiboDetailActivity activity;
	ConfirmClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadLikes();
	}
}
