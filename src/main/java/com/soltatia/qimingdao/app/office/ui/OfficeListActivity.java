/*
 * Drives an office bill list screen that subclasses specialise by title, status options, request
 * type and adapter. initViews binds the views and loads cached rows, initOthers wires tab clicks
 * and broadcast receivers, and initListeners requests the status and time counts and loads the
 * list. Tab clicks and the receivers in this package change currentFilter, list and the selected
 * indexes. Every reload goes through loadList, which builds a fresh adapter and starts a refresh.
 */
package com.soltatia.qimingdao.app.office.ui;

import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.office.adapter.OfficeBaseAdapter;
import com.soltatia.qimingdao.app.office.db.LeaveListDatabase;
import com.soltatia.qimingdao.app.office.model.Status;
import com.soltatia.qimingdao.app.office.model.StatusTime;
import com.soltatia.qimingdao.app.office.model.Time2;
import com.soltatia.qimingdao.app.office.parser.StatusCountParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list screen for office bills, filtered by status and time tabs.
 */
public abstract class OfficeListActivity extends BaseActivity implements View.OnClickListener {

	private QMPtrUpAndDownListview listView;
	TextView myTab;
	TextView statusTab;
	TextView timeTab;

	/**
	 * Counts for the status and time popups, filled by fillCounts when the count request returns;
	 * they are null until then.
	 */
	private List statusCounts;
	private List timeCounts;

	String statusText;
	String[] timeOptions;

	/**
	 * Read from the START_FOR_INT extra in getLayoutId, or -1 if absent; together with
	 * currentFilter it keys the cached rows in LeaveListDatabase.
	 */
	protected int startType;
	/**
	 * Starts as "all", and the my tab sets "my"; receivers compare it with "my" to choose how to
	 * reload.
	 */
	protected String currentFilter = "all";
	OfficeBaseAdapter adapter;
	List list = new ArrayList();

	// Returns the position of value in array, or 0 when it is not found.
	int indexOf(String[] array, String value) {
		if (array.length > 0) {
			for (int index = 0; index < array.length; ++index) {
				if (array[index].equals(value)) {
					return index;
				}
			}
		}
		return 0;
	}

	/**
	 * A new adapter is built on every call for the given status and time ids, and it also serves
	 * as the item click listener; a progress dialog is shown before setRefreshing starts the load.
	 */
	void loadList(int statusId, int timeId) {
		DialogUtil.dismissAll();

		adapter = createAdapter(list, statusId, timeId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		DialogUtil.showProgress(activity);
		listView.setRefreshing();

	}

	/**
	 * Replaces both lists with five entries each in a fixed order: status as all, reject, to
	 * check, to cancel, already cancel, and time as all, today, yesterday, week, month. Readers
	 * can therefore rely on each position.
	 */
	void fillCounts(StatusTime statusTime) {
		this.statusCounts = new ArrayList();
		this.timeCounts = new ArrayList();

		Status status = statusTime.getStatus();
		statusCounts.add(status.getAllCount());
		statusCounts.add(status.getRejectCount());
		statusCounts.add(status.getToCheck());
		statusCounts.add(status.getToCancel());
		statusCounts.add(status.getAlreadyCancel());

		Time2 time2 = statusTime.getTime();
		timeCounts.add(time2.getAllCount());
		timeCounts.add(time2.getTodayCount());
		timeCounts.add(time2.getYesterdayCount());
		timeCounts.add(time2.getWeekCount());
		timeCounts.add(time2.getMonthCount());
	}

	final List createList() {

		return new LeaveListDatabase(activity).queryList(this.startType, currentFilter);
	}

	public abstract OfficeBaseAdapter createAdapter(List list, int statusId, int timeId);

	@Override
	protected int getLayoutId() {
		// startType is set as a side effect before the layout id is returned, and createList
		// depends on it.
		startType = getIntent().getIntExtra("START_FOR_INT", -1);
		return 2130903081;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		myTab.setText(getString(getTitleRes()));
		statusText = getString(2131493302);
		timeOptions = this.getResources().getStringArray(2131558427);

		// These are two independent loads: the count request fills the popup counts, and
		// loadList(0, 0) starts at the first status and time options.
		this.requestList();
		this.loadList(0, 0);
	}

	@Override
	protected void initViews() {
		this.list = createList();
		myTab = (TextView) findViewById(R.id.office_list_tab_my);
		statusTab = (TextView) findViewById(R.id.office_list_tab_status);
		timeTab = (TextView) findViewById(R.id.office_list_tab_time);
		listView = (QMPtrUpAndDownListview) findViewById(R.id.office_list_list_view);

		statusTab.setSelected(true);
	}

	@Override
	protected void initOthers() {
		statusTab.setOnClickListener(this);
		timeTab.setOnClickListener(this);
		myTab.setOnClickListener(this);

		IntentFilter statusFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_STATUS");
		registerReceiver(new OfficeStatusReceiver(this), statusFilter);

		IntentFilter timeFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_TIME");
		registerReceiver(new OfficeTimeReceiver(this), timeFilter);

		IntentFilter addFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_ADD");
		registerReceiver(new BillAddReceiver(this), addFilter);
		IntentFilter editFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_EDIT");
		BillEditReceiver billEditReceiver = new BillEditReceiver(this);
		registerReceiver(billEditReceiver, editFilter);
		// The same edit receiver also handles bill status broadcasts, such as the one
		// BillRequestCallback sends after a status update; both carry the full bill as
		// INTENT_OBJECT.
		IntentFilter statusFilter1 = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_STATUS");
		registerReceiver(billEditReceiver, statusFilter1);

		IntentFilter deleteFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_OFFICE_BILL_DELETE");
		registerReceiver(new BillDeleteReceiver(this), deleteFilter);

		IntentFilter commentDeleteFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_DELETE");
		registerReceiver(new CommentDeleteReceiver(this), commentDeleteFilter);

		IntentFilter commentCreateFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_COMMENT_CREATE");
		registerReceiver(new CommentCreateReceiver(this), commentCreateFilter);
	}

	public abstract int getTitleRes();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Switching to "my" resets the status and time tab texts, moves the selection to the
			// my tab and reloads from the "my" cache at ids 0.
			case R.id.office_list_tab_my:
				statusTab.setText(getString(2131493290));
				timeTab.setText(getString(2131493291));
				myTab.setSelected(true);
				timeTab.setSelected(false);
				statusTab.setSelected(false);
				currentFilter = "my";
				list = createList();
				this.loadList(0, 0);
				break;
			case R.id.office_list_tab_status:
				statusTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837590, 0);
				// The action string is passed so the pick can come back to the receiver registered
				// for it in initOthers; statusCounts is still null if the count request has not
				// answered yet.
				DialogUtil.showSelectorPopup(this.resources.getStringArray(getOptionsRes()),
						statusText, "com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_STATUS", statusTab,
						statusCounts);
				break;
			case R.id.office_list_tab_time:
				timeTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837590, 0);
				// This is the same flow for the time options and counts, answered through the
				// CHANGE_TIME action.
				DialogUtil.showSelectorPopup(this.timeOptions, statusText,
						"com.soltatia.qimingdao.action.RECEIVER_OFFICE_CHANGE_TIME", timeTab, timeCounts);
				break;
		}
	}

	public abstract int getOptionsRes();

	public abstract String getRequestType();

	private void requestList() {
		// OfficeListCallback handles errors and adds nothing to its base class.
		this.startRequest(RequestFactory.newGetRequest(getRequestType(),
				new OfficeRequestCallback(this, new StatusCountParser()), new OfficeListCallback(this, activity)));
	}

}
