/*
 * On confirm, removes a local photo's row from the attachment layout and drops its path from
 * attachPaths.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;
import android.widget.TextView;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener{
	final PhotoDeleteLongClickListener longClickListener;
	private final TextView photoView;
	PhotoDeleteConfirmListener(PhotoDeleteLongClickListener longClickListener, TextView photoView) {
		this.longClickListener=longClickListener;
		this.photoView = photoView;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		longClickListener.activity.attachLayout.removeView(photoView);
		// The row's tag is the removal key. If the tag does not equal a stored path, attachPaths
		// is left unchanged.
		longClickListener.activity.attachPaths.remove(photoView.getTag());
	}
}
