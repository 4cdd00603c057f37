/*
 * Asks for confirmation when a local photo row is long-pressed. The delete button hands that row
 * to a PhotoDeleteConfirmListener, while cancel only closes the dialog.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

class PhotoDeleteLongClickListener implements View.OnLongClickListener {
	final OfficeCreateActivity activity;
	private final TextView photoView;
	PhotoDeleteLongClickListener(OfficeCreateActivity activity, TextView photoView) {
		this.activity=activity;
		this.photoView = photoView;
	}
	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(activity.activity).setTitle(activity.getString(R.string.alert))
		.setMessage(R.string.delete_alert_text)
		.setPositiveButton(activity.getString(R.string.delete), new PhotoDeleteConfirmListener(this, photoView))
		.setNegativeButton(activity.getString(R.string.cancel), null).create().show();		
		// True consumes the long press so the row's click handler does not also run.
		return true;
	}
}
