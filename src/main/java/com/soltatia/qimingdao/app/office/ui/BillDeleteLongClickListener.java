/*
 * Starts attachment deletion on a long press by showing a confirm dialog. Its delete button passes
 * the same attachment and row to a BillDeleteConfirmListener, while cancel only closes the dialog.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.weibo.model.Attachment;

class BillDeleteLongClickListener implements View.OnLongClickListener {
	final OfficeCreateActivity activity;
	private final Attachment bill;
	private final TextView itemView;
	BillDeleteLongClickListener(OfficeCreateActivity activity, Attachment bill, TextView itemView) {
		this.activity=activity;
		this.bill=bill;
		this.itemView=itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(activity.activity)
			.setTitle(activity.getString(R.string.alert))
			.setMessage(activity.getString(R.string.delete_alert_text))
			.setPositiveButton(activity.getString(R.string.delete), new BillDeleteConfirmListener(this,bill, itemView))
			.setNegativeButton(activity.getString(R.string.cancel), null).create().show();
		// Returning true consumes the long press, so a normal click does not also fire on the row.
		return true;
	}
}
