/*
 * Expense list screen. It gives OfficeListActivity its title, filter options, status-count URL and
 * the ExpenseAdapter that renders each page of bills, and adds a title-bar button that opens the
 * create screen.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.ExpenseAdapter;
import com.soltatia.qimingdao.app.office.adapter.OfficeBaseAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;

import java.util.List;

public class ExpenseActivity extends OfficeListActivity {

	@Override
	public int getTitleRes() {
		return R.string.ioffice_baoxiao;
	}

	@Override
	public int getOptionsRes() {
		return R.array.ioffice_baoxiao_options;
	}

	@Override
	public OfficeBaseAdapter createAdapter(List bills, int pageIndex, int pageSize) {
		return new ExpenseAdapter(activity, bills, startType, currentFilter, pageIndex, pageSize);
	}

	@Override
	public String getRequestType() {
		return OfficeRequests.reimbStatusCountUrl();
	}

	@Override
	protected void initData() {
		helper.title = getResources().getString(R.string.title_office_bx);
		helper.actionIcon = R.drawable.ic_add_gray;
		helper.actionClickListener = this;
	}

	@Override
	public void onClick(View v) {
		// The parent handles the shared list clicks first; only the title-bar right button is
		// handled here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.titlebar_ll_right:
				Intent createIntent = new Intent(this, OfficeCreateActivity.class);
				// 3 is the same value ExpenseDetailActivity returns from getOfficeType, so the
				// create screen opens for this kind of bill.
				createIntent.putExtra("START_FOR_INT", 3);
				startActivity(createIntent);
				break;
		}
	}
}
