/*
 * Base screen for user lists: subclasses supply the adapter and title resource, while this class
 * binds the pull-to-refresh list, wires the adapter as both data source and item click handler,
 * and starts the first load behind a progress dialog.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.core.adapter.UserListAdapter;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

public abstract class UserListActivity extends BaseActivity
{

    protected UserListAdapter adapter;
    private QMPtrUpAndDownListview listView;
    /**
     * Id read from INTENT_INT, 0 when absent; protected so subclasses can use it.
     */
    protected int targetId;

    public UserListActivity()
    {
    }

    public abstract UserListAdapter createAdapter();

    @Override
    protected int getLayoutId()
    {
        return 0x7f030051;
    }

    public abstract int getTitleResId();

    @Override
    protected void initData()
    {
        targetId = getIntent().getIntExtra("INTENT_INT", 0);
        helper.title = getString(getTitleResId());
        helper.actionIcon = 0;
        helper.refresh();
    }

    @Override
    protected void initListeners()
    {
        // createAdapter is called here, so listView must already be bound by initViews.
        adapter = createAdapter();
        ((ListView)listView.getRefreshableView()).setDivider(getResources().getDrawable(0x7f020221));
        ((ListView)listView.getRefreshableView()).setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        DialogUtil.showProgress(activity);
        // setRefreshing triggers the first load right after the progress dialog appears.
        listView.setRefreshing();
    }

    @Override
    protected void initOthers()
    {
    }

    @Override
    protected void initViews()
    {
        listView = (QMPtrUpAndDownListview)findViewById(0x7f0b0041);
    }

    @Override
    public void onClick(View view)
    {
    }
}
