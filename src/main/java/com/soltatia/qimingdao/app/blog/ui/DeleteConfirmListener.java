/*
 * Sends the delete request for the detail screen's item when the confirm dialog calls this
 * listener.
 */
package com.soltatia.qimingdao.app.blog.ui;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final BlogDetailModelActivity activity;

	DeleteConfirmListener(BlogDetailModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is not checked. BlogDeleteCallback receives this listener and the
		// screen's context.
		activity.requestAction(activity.getDeleteUrl(), new BlogDeleteCallback(this, activity.activity));
	}
}
