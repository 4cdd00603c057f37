/*
 * Leave list screen. It gives OfficeListActivity its title, filter options, status-count URL and
 * the LeaveAdapter that renders each page of bills, and adds a title-bar button that opens the
 * create screen.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.LeaveAdapter;
import com.soltatia.qimingdao.app.office.adapter.OfficeBaseAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;

import java.util.List;

public class LeaveActivity extends OfficeListActivity {
	@Override
	public int getTitleRes() {
		return R.string.ioffice_qingjia;
	}

	@Override
	public int getOptionsRes() {
		return R.array.ioffice_qingjia_options;
	}

	@Override
	public OfficeBaseAdapter createAdapter(List bills, int pageIndex, int pageSize) {
		return new LeaveAdapter(activity, bills, startType, currentFilter, pageIndex, pageSize);
	}

	@Override
	public String getRequestType() {
		return OfficeRequests.leaveStatusCountUrl();
	}

	@Override
	protected void initData() {
		helper.title = getResources().getString(R.string.title_office_qj);
		helper.actionIcon = R.drawable.ic_add_gray;
		helper.actionClickListener = this;
	}

	@Override
	public void onClick(View v) {
		// The parent handles the shared list clicks before the title-bar button is checked here.
		super.onClick(v);

		switch (v.getId()) {
			case R.id.titlebar_ll_right:
				Intent createIntent = new Intent(this, OfficeCreateActivity.class);
				// 1 matches what LeaveDetailActivity returns from getOfficeType, so the create
				// screen opens for leave.
				createIntent.putExtra("START_FOR_INT", 1);
				startActivity(createIntent);
				break;
		}
	}
}
