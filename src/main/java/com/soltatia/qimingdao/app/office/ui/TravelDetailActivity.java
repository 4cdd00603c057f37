/*
 * Detail screen for one business trip, filling BaseOfficeDetailActivity's hooks. The delete,
 * detail and action URLs are built from intentInt. It also supplies a BusinessLogAdapter,
 * TravelCreateFeedActivity as the edit screen, office type 2, and the travel dialog strings.
 * Primary actions require an HR bill together with canShowPrimaryAction. bindExtraInfo shows the
 * trip money as a stamp.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.view.View;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.BusinessLogAdapter;
import com.soltatia.qimingdao.app.office.adapter.OfficeLogAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;

public class TravelDetailActivity extends BaseOfficeDetailActivity {

	@Override
	public String buildDeleteUrl() {
		return OfficeRequests.deleteBusinessUrl(intentInt);
	}

	@Override
	public String buildInitialUrl() {
		return OfficeRequests.businessDetailUrl(intentInt);
	}

	@Override
	public OfficeLogAdapter createAdapter() {
		BusinessLogAdapter adapter = new BusinessLogAdapter(activity, null, intentInt);
		return adapter;
	}

	@Override
	public Class getEditActivityClass() {
		return TravelCreateFeedActivity.class;
	}

	@Override
	public int getOfficeType() {
		return 2;
	}

	@Override
	public String getUrlForType(int type) {
		return OfficeRequests.businessActionUrl(type, intentInt);
	}

	@Override
	public boolean hasPermission() {
		return bill.isHr() && canShowPrimaryAction();
	}

	@Override
	public int getTitleRes() {
		return R.string.title_activity_travel_detail;
	}

	@Override
	public int getPendingTextRes() {
		return R.string.dialog_travel_pending;
	}

	@Override
	public int getDoneTextRes() {
		return R.string.dialog_travel_done_confirm;
	}

	@Override
	public int getOptionsArrayRes() {
		return R.array.dialog_travel_options;
	}

	@Override
	public void bindExtraInfo() {
		// A money string of exactly "0" hides the stamp.
		if (bill.getMoney().equals("0")) {
			stampText.setVisibility(View.GONE);
		} else {
			// Money type 1 gets ￥ and any other type gets $, so type 2 with "300" shows "$300".
			// This matches the 1/2 mapping used by the expense form's currency checkbox.
			String unit = bill.getMoneyType() == 1 ? "￥" : "$";
			stampText.setText((new StringBuilder(String.valueOf(unit))).append(bill.getMoney()).toString());
			stampText.setVisibility(View.VISIBLE);
		}
	}
}
