/*
 * Base screen for a pull-to-refresh notice list; each subclass supplies the concrete adapter
 * through createAdapter. initViews reads the notice type from the intent and finds the list.
 * initData builds the title from that type. initOthers sets the adapter as both the list's data
 * source and its item-click handler, then puts the list into its refreshing state while a progress
 * dialog is shown. The protected type field is shared with subclasses, which pass it to their
 * adapters.
 */
package com.soltatia.qimingdao.app.message.ui;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.module.AppModule;
import com.soltatia.qimingdao.app.message.adapter.MessageBaseAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

public abstract class NoticeBaseActivity extends BaseActivity {
    protected MessageBaseAdapter adapter;
    protected String type;

    private QMPtrUpAndDownListview listView;

    @Override
    protected int getLayoutId() {
        return 2130903121;
    }

    @Override
    protected void initData() {
        // If no badge resource is registered for type, a fixed string resource becomes the title.
        // type is assigned in initViews, so this lookup only sees the intent's value if initViews
        // has already run.
        helper.title = AppModule.getBadgeResByName(type) == null
                ? getString(2131493109) : getString(AppModule.getBadgeResByName(type).intValue());
        helper.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() { }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("INTENT_STR");

        listView = (QMPtrUpAndDownListview) findViewById(R.id.base_pullrefresh_list);
        // Only pull-from-start is enabled, so the list can be refreshed from the top but offers no
        // pull-up loading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void initOthers() {
        // createAdapter is called here, after initViews has found the list. Its result is used as
        // both the adapter and the item-click listener.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        DialogUtil.showProgress(activity);
        listView.setRefreshing();
    }

    @Override
    public void onClick(View v) { }

    public abstract MessageBaseAdapter createAdapter();
}
