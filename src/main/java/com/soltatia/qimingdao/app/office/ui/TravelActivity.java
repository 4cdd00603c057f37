/*
 * List screen for business-trip records, built on OfficeListActivity. It supplies a TravelAdapter,
 * the status-count URL, and the title and filter option resources. Its title bar add action opens
 * OfficeCreateActivity with START_FOR_INT 2, the same index OfficeTabActivity gives the travel
 * tab.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.office.adapter.OfficeBaseAdapter;
import com.soltatia.qimingdao.app.office.adapter.TravelAdapter;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;

import java.util.List;

public class TravelActivity extends OfficeListActivity {

	@Override
	public OfficeBaseAdapter createAdapter(List list, int flag, int num) {
		// startType and currentFilter are inherited state passed through to the adapter.
		TravelAdapter adapter = new TravelAdapter(activity, list, startType, currentFilter, flag, num);
		return adapter;
	}

	@Override
	protected void initData() {
		helper.title = getResources().getString(R.string.title_activity_travel);
		helper.actionIcon = R.drawable.ic_add_selector;
		helper.actionClickListener = this;
	}

	@Override
	public String getRequestType() {
		return OfficeRequests.businessStatusCountUrl();
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the add action is checked.
		super.onClick(v);
		Intent i;
		switch (v.getId()) {
		case R.id.titlebar_ll_right:
			i = new Intent(this, OfficeCreateActivity.class);
			i.putExtra("START_FOR_INT", 2);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	public int getTitleRes() {
		return R.string.travel_title;
	}

	@Override
	public int getOptionsRes() {
		return R.array.office_travel_state;
	}

}
