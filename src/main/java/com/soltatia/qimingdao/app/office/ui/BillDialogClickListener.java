/*
 * Routes the choice from the bill action dialog: item 0 reloads the detail with type 16, item 1
 * rejects the bill, and any other index does nothing.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.DialogInterface;

class BillDialogClickListener implements DialogInterface.OnClickListener {

	final BaseOfficeDetailActivity owner;

	BillDialogClickListener(BaseOfficeDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				owner.reloadWithType(16);
				break;
			case 1:
				owner.rejectBill();
		}

	}
}
