/*
 * Runs when the user confirms deleting an attachment that is already on the server. It builds the
 * delete URL from the bill's expense id, the attachment id and a type word, then queues a GET
 * request with a progress dialog; the request's callback removes the row.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.weibo.model.Attachment;
import com.soltatia.qimingdao.net.RequestFactory;

class BillDeleteConfirmListener implements DialogInterface.OnClickListener{
	final BillDeleteLongClickListener longClickListener;
	private final Attachment bill;
	private final TextView itemView;
	BillDeleteConfirmListener(BillDeleteLongClickListener longClickListener, Attachment bill, TextView itemView) {
		this.longClickListener=longClickListener;
		this.bill=bill;
		this.itemView=itemView;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Mode 1 maps to "Leave" and 2 to "Business". Any other value, such as 0 or 3, falls back
		// to "Reimburse".
		String type = longClickListener.activity.mode == 1?"Leave":longClickListener.activity.mode == 2?"Business":"Reimburse";
		StringRequest reqPost = RequestFactory.newGetRequest(
				OfficeRequests.deleteAttachUrl(longClickListener.activity.bill.getExpenseId(), bill.getAttachId(), type),
				new BillDeleteCallback(this, longClickListener.activity.activity, itemView));
		longClickListener.activity.enqueueRequestWithDialog(reqPost, true);
	}
}
