/*
 * Handles the server reply to an attachment delete request. On success it removes that
 * attachment's row from the activity's attachment layout. On failure the row stays where it is.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Context;
import android.widget.TextView;

import com.soltatia.qimingdao.net.DefaultResponseListener;

class BillDeleteCallback extends DefaultResponseListener {
	final BillDeleteConfirmListener clickListener;
	private final TextView itemView;
	BillDeleteCallback(BillDeleteConfirmListener clickListener, Context context, TextView itemView) {
		super(context);
		this.clickListener=clickListener;
		this.itemView=itemView;
	}
	@Override
	public void onSuccess() {
		clickListener.longClickListener.activity.attachLayout.removeView(itemView);
	}

	@Override
	public void onFailure() {
		// do nothing
	}
	
}
