/*
 * Receives parsed server responses for the bill detail screen and picks a branch by whether
 * listener is a LeaveParser or a ResultParser. A LeaveParser result replaces the whole bill and
 * rebuilds the screen. A ResultParser result applies a status update, then broadcasts the changed
 * bill so the office list can update its copy. The optional filterType, -1 by default, decides
 * whether the deal layout is hidden after an update.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.model.UpdateLte;
import com.soltatia.qimingdao.app.office.parser.LeaveParser;
import com.soltatia.qimingdao.app.office.parser.ResultParser;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class BillRequestCallback extends ResponseListener {
	final BaseOfficeDetailActivity owner;
	private int filterType = -1;

	public BillRequestCallback(BaseOfficeDetailActivity owner, JsonParser parser) {
		super(owner.activity, parser);
		this.owner = owner;
	}

	public BillRequestCallback(BaseOfficeDetailActivity owner, JsonParser parser, int filterType) {
		super(owner.activity, parser);
		this.owner = owner;
		this.filterType = filterType;
	}

	@Override
	public void onData(List list) {
		if (listener instanceof LeaveParser) {
			owner.loadingLayout.setVisibility(View.GONE);
			owner.errorLayout.setVisibility(View.GONE);
			// Only the first element is read, so the parsed list must hold the bill at index 0.
			owner.bill = (LeaveTravelExpense) list.get(0);
			owner.intentStr = owner.bill.getReason();
			owner.initData();
			owner.helper.refresh();
			owner.bindData();
			owner.refreshDealLayout();
			owner.showBottomMenu();
		} else if (listener instanceof ResultParser) {
			UpdateLte updateLte = (UpdateLte) list.get(0);
			// Any success value other than 1 leaves the screen and the bill unchanged.
			if (updateLte.getSuccess() == 1) {
				owner.bill = (LeaveTravelExpense) updateLte.getLte();
				if (owner.bill != null) {
					owner.bindStatus(owner.statusText, owner.bill);
					Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_STATUS");
					intent.putExtra("INTENT_OBJECT", owner.bill);
					owner.sendBroadcast(intent);
					owner.showBottomMenu();
					owner.helper.refresh();
					if (filterType == 8 || filterType == 9) {
						owner.dealLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
