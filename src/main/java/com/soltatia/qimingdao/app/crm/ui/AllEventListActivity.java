/*
 * Screen listing events in a pull-to-refresh list, set up from intent extras. initViews reads the
 * start type, owner id and title and finds the list. initListeners gives those values to
 * EventAdapter, shows a progress dialog and starts the first refresh.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.crm.adapter.EventAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

public class AllEventListActivity extends BaseActivity {
    private QMPtrUpAndDownListview listView;
    private int startType;
    private String ownerId;
    private String title;

    @Override
    protected int getLayoutId() {
        // Same value as the business and feed list screens; initViews expects it to contain
        // R.id.base_pullrefresh_list.
        return 2130903121;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {
        helper.title = title;
        helper.actionIcon = 0;
    }

    @Override
    protected void initViews() {
        // START_FOR_INT falls back to -1 when the caller sends no start type.
        startType = getIntent().getIntExtra("START_FOR_INT", -1);
        ownerId = getIntent().getStringExtra("INTENT_INT");
        title = getIntent().getStringExtra("INTENT_STR");
        listView = (QMPtrUpAndDownListview) findViewById(R.id.base_pullrefresh_list);
    }

    @Override
    protected void initListeners() {
        EventAdapter adapter = new EventAdapter(activity,null,startType, ownerId);

        listView.setAdapter(adapter);
        // The adapter acts both as the list's data source and as its item click handler.
        listView.setOnItemClickListener(adapter);
        DialogUtil.showProgress(activity);
        // setRefreshing starts the first load while the progress dialog is showing.
        listView.setRefreshing();

    }

    @Override
    protected void initOthers() {

    }
}
