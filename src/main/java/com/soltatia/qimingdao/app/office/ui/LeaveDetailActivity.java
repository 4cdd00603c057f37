/*
 * Detail screen for one leave bill, plugged into BaseOfficeDetailActivity. Load, delete and action
 * URLs are built from intentInt, and a leave log adapter is supplied. bindExtraInfo hides the
 * stamp and shows the bill's leave type in the title area.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.LeaveLogAdapter;
import com.soltatia.qimingdao.app.office.adapter.OfficeLogAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;

public class LeaveDetailActivity extends BaseOfficeDetailActivity {

	@Override
	public String buildInitialUrl() {
		return OfficeRequests.leaveDetailUrl(intentInt);
	}

	@Override
	public boolean hasPermission() {
		// Unlike the expense screen, this needs an HR user and the primary action rather than
		// finance and the secondary one.
		return bill.isHr() && canShowPrimaryAction();
	}

	@Override
	public int getTitleRes() {
		return R.string.ioffice_qingjia_detail_title;
	}

	@Override
	public int getPendingTextRes() {
		return R.string.leave_not_applied;
	}

	@Override
	public int getDoneTextRes() {
		return R.string.weicancel;
	}

	@Override
	public int getOptionsArrayRes() {
		return R.array.ioffice_qingjia_detail_options;
	}

	public int getStatusArrayRes() {
		// bindExtraInfo indexes this array by bill type minus one, so type 2 shows entry 1.
		return R.array.ioffice_leave_types;
	}

	@Override
	public OfficeLogAdapter createAdapter() {
		return new LeaveLogAdapter(activity, null, intentInt);
	}

	@Override
	public void bindExtraInfo() {
		stampText.setVisibility(View.GONE);
		// getType must lie between 1 and the length of ioffice_leave_types, since 1 maps to
		// index 0. Unlike the expense screen, there is no fallback here.
		int type = bill.getType() - 1;
		infoText.setText(resources.getStringArray(getStatusArrayRes())[type]);
		titleLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public int getOfficeType() {
		return 1;
	}

	@Override
	public String buildDeleteUrl() {
		return OfficeRequests.deleteLeaveUrl(intentInt);
	}

	@Override
	public Class getEditActivityClass() {
		// Editing reopens the leave create screen.
		return LeaveCreateFeedActivity.class;
	}

	@Override
	public String getUrlForType(int type) {
		return OfficeRequests.leaveActionUrl(type, intentInt);
	}
}
