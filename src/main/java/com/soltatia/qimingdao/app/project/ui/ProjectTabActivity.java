/*
 * Hosts a project's three tabs (tasks, wiki and feed) in a TabHost. initData reads the project id,
 * string and start-mode extras, and addTab copies all three onto each tab's intent so every child
 * activity gets the same context. Each tab button's TextView is tagged with its index. A click
 * maps the button id to an index, switches the TabHost and marks the matching button selected,
 * while currentTab tracks the selected index.
 */
package com.soltatia.qimingdao.app.project.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseTabActivity;
import com.soltatia.qimingdao.app.task.ui.TasksActivity;

/**
 * 项目单元切换btn及界面
 */
public class ProjectTabActivity extends BaseTabActivity {
    private TextView taskTab, wikiTab, feedTab;

    private TabHost tabHost;

    /**
     * Index of the selected tab: 0 for tasks, 1 for wiki, 2 for feed, matching the ids passed to
     * addTab.
     */
    private int currentTab = 0;

    private int startFor;

    private String stringExtra;

    private int projectId;

    /**
     * The tab id serves as the TabSpec tag, the indicator text and the button view's tag. onClick
     * reads the tag back to update the selection.
     */
    private void addTab(int id, int layoutId, Intent intent) {
        intent.putExtra("START_FOR_INT", startFor);
        intent.putExtra("INTENT_STR", stringExtra);
        intent.putExtra("INTENT_INT", projectId);
        TabHost.TabSpec tab = tabHost.newTabSpec(id + "").setContent(intent)
                .setIndicator(id + "");
        tabHost.addTab(tab);
        TextView tabView = (TextView) findViewById(layoutId);
        tabView.setTag(id);
        tabView.setOnClickListener(this);
    }

    /**
     * Clears all three buttons, then selects the one for index. An index outside 0 to 2 leaves
     * none selected but is still stored in currentTab.
     */
    private void updateTabSelection(Integer index) {
        feedTab.setSelected(false);
        taskTab.setSelected(false);
        wikiTab.setSelected(false);
        switch (index) {
            case 0:
                taskTab.setSelected(true);
                break;
            case 1:
                wikiTab.setSelected(true);
                break;
            case 2:
                feedTab.setSelected(true);
                break;
            default:
                break;
        }
        currentTab = index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tab;
    }

    @Override
    protected void initTitleBar() {
        // do nothing
    }

    @Override
    protected void initData() {

        projectId = getIntent().getIntExtra("INTENT_INT", -1);
        stringExtra = getIntent().getStringExtra("INTENT_STR");
        startFor = getIntent().getIntExtra("START_FOR_INT", -1);

    }

    @Override
    protected void initViews() {
        tabHost = getTabHost();

        feedTab = (TextView) findViewById(R.id.project_tab_btn_feed);
        taskTab = (TextView) findViewById(R.id.project_tab_btn_task);
        wikiTab = (TextView) findViewById(R.id.project_tab_btn_wiki);

    }

    // 一切的开始
    @Override
    protected void initListeners() {
        // The buttons were found in initViews, so the selection can be marked before any tab
        // exists. setCurrentTab runs after the tabs are added so that index currentTab is valid.
        setDefaultTab(currentTab);
        updateTabSelection(currentTab);

        addTab(0, R.id.project_tab_btn_task, new Intent(activity,
                TasksActivity.class));
        addTab(1, R.id.project_tab_btn_wiki, new Intent(activity, ProjectWikiActivity.class));
        addTab(2, R.id.project_tab_btn_feed, new Intent(activity,
                ProjectFeedActivity.class));

        tabHost.setCurrentTab(currentTab);
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        switch (v.getId()) {
            case R.id.project_tab_btn_task:
                index = 0;
                break;
            case R.id.project_tab_btn_wiki:
                index = 1;
                break;
            case R.id.project_tab_btn_feed:
                index = 2;
                break;
        }
        // Views without a matching id leave index at -1 and are ignored. For the three buttons,
        // the tag set in addTab equals index.
        if (index != -1) {
            Integer key = (Integer) v.getTag();
            tabHost.setCurrentTab(index);
            updateTabSelection(key);
        }
    }
}
