/*
 * Shows the project list. initListeners calls setupList, which fills a ProjectListAdapter from the
 * local ProjectListCache for projectType and registers it as both adapter and item-click listener.
 * It then shows a progress dialog and starts a pull-to-refresh. The subtitle bar sends its clicks
 * to this activity, and a click on the matched view id opens a dropdown of filter choices handled
 * by ProjectNameListener.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.view.Gravity;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.project.adapter.ProjectListAdapter;
import com.soltatia.qimingdao.app.project.db.ProjectListCache;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目单元直接入口
 */
public class ProjectActivity extends BaseActivity {

    private QMPtrUpAndDownListview listView;

    /**
     * Dropdown entries for the subtitle popup. They are filled on the first click and reused
     * afterwards.
     */
    List items = new ArrayList();

    /**
     * Project category passed to both the cache query and the adapter. It stays 0 in the code
     * shown.
     */
    int projectType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_simple_listview;
    }

    @Override
    protected void initData() {
        helper.subTitle = getString(R.string.all_project);
        helper.subLayoutClickListener = this;
        helper.actionIcon = 0;
    }

    @Override
    protected void initViews() {
        listView = (QMPtrUpAndDownListview) findViewById(R.id.detail_list_view);
        listView.getRefreshableView().setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.bg_tri_darker));

    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected void initListeners() {
        setupList();
    }

    //设置listView功能
    final void setupList() {
        // Cached projects are bound first. The progress dialog and setRefreshing then start the
        // refresh cycle on top of them.
        ProjectListAdapter adapter = new ProjectListAdapter(this, buildItems(), projectType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // start loading
        DialogUtil.showProgress(activity);
        listView.setRefreshing();
    }


    //获取项目列表内容
    private List buildItems() {
        ProjectListCache cache = new ProjectListCache(activity);
        return cache.loadProjects(projectType);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == 2131428132) {
            // The subtitle icon switches to the toggle drawable and the bar is redrawn before the
            // popup opens.
            helper.subTitleIcon = R.drawable.changebtn_toggle;
            helper.refresh();
            // The isEmpty guard adds the two entries only once. Without it, each click would
            // append the same pair again.
            if (items.isEmpty()) {
                items.add(getString(R.string.project_choose_all_text));
                items.add(getString(R.string.project_sub_text));
            }
            DialogUtil.showDropdownPopup(items, helper.subTitle, helper, Gravity.LEFT,
                    new ProjectNameListener(this));
        }
    }
}
