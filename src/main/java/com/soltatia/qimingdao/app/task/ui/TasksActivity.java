/*
 * Hosts the task list fragment beside a locked side drawer, with a title-bar drop-down for
 * choosing which tasks to show. The INTENT_INT extra sets mode. At 0 or below it is the general
 * list, whose menu holds "my" and "all" entries plus types fetched from the server. A positive
 * value is passed to the fragment as its project id and gives a fixed three-entry menu.
 * initListeners creates the fragment and loads the menu; the title bar's right button opens the
 * drop-down, and TaskTypeSelectListener applies the choice.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.model.TaskAttachment;
import com.soltatia.qimingdao.app.task.parser.MemberParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.dialog.DisplayUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TasksActivity extends BaseActivity {
    DrawerLayout drawerLayout;
    TaskListFragment listFragment;
    /**
     * Menu items. TaskTypeCallback appends the server types, and addDefaultTypes puts my and all
     * in front.
     */
    List typeItems = new ArrayList();
    /**
     * Copied from INTENT_INT, -1 if missing. It is also passed to the fragment, which treats a
     * positive value as a project id.
     */
    int mode;
    /**
     * Display titles for the drop-down. In general mode they are kept in step with titleIds, which
     * maps each title to its id; project mode fills only titles.
     */
    List titles = new ArrayList();
    Map titleIds = new HashMap();

    /**
     * Volley delivers the reply on the main thread after this method returns, so the defaults are
     * in place first and server types are appended after them.
     */
    private void loadTypes() {
        if (mode <= 0) {
            enqueueRequestWithDialog(RequestFactory.newGetRequest(TaskApi.getDomain(),
                    new TaskTypeCallback(TasksActivity.this, this, new MemberParser())), true);
            addDefaultTypes();
        } else {
            addProjectTypes();
        }
    }

    /**
     * Builds the two fixed entries: my with the current user id and all with -1. Each is inserted
     * at index 0, so inserting all and then my leaves the front order as my, all.
     */
    private void addDefaultTypes() {
        TaskAttachment my = new TaskAttachment();
        my.setAttachId(SessionStore.getUserId(activity));
        my.setType(R.drawable.drawer_add_my);
        my.setName(getString(R.string.tasks_my));
        my.setSize(-1);

        TaskAttachment all = new TaskAttachment();
        all.setAttachId(-1);
        all.setType(R.drawable.drawer_add_all);
        all.setName(getString(R.string.tasks_all));
        all.setSize(-1);

        if (typeItems != null) {
            typeItems.add(0, all);
            typeItems.add(0, my);
        }

        titles.add(0, getString(R.string.tasks_all));
        titles.add(0, getString(R.string.tasks_my));

        // TaskTypeSelectListener passes these ids to reloadAfterDelete: -1 for all and the user id
        // for my.
        titleIds.put(getString(R.string.tasks_all), -1);
        titleIds.put(getString(R.string.tasks_my), SessionStore.getUserId());
    }

    /**
     * Only the three display titles are added here and titleIds stays empty. Project titles are
     * matched by their text in TaskTypeSelectListener instead.
     */
    private void addProjectTypes() {
        TaskAttachment all = new TaskAttachment();
        all.setName("all");

        TaskAttachment my = new TaskAttachment();
        my.setName("my");

        TaskAttachment submitted = new TaskAttachment();
        submitted.setName("submitted");

        titles.add(getString(R.string.team_tasks));
        titles.add(getString(R.string.tasks_my));
        titles.add(getString(R.string.category_project_my_submitted));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasks;
    }

    @Override
    protected void initData() {
        // mode also picks the starting title: my tasks for the general list, team tasks for a
        // project.
        mode = getIntent().getIntExtra("INTENT_INT", -1);
        if (mode <= 0) {
            helper.title = getString(R.string.tasks_my);
        } else {
            helper.title = getString(R.string.team_tasks);
        }
        helper.actionIcon = R.drawable.topbar_tasks;
        // The activity itself receives title-bar clicks through onClick.
        helper.actionClickListener = this;
    }

    @Override
    protected void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        View rightView = findViewById(R.id.right_layout);
        rightView.getLayoutParams().width = DisplayUtil.getScreenSize(activity)[1];
        // The drawer starts locked closed; DrawerStateListener unlocks it only while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    @Override
    protected void initListeners() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The fragment reads this as its project id, so a positive mode shows that project's
        // tasks.
        bundle.putInt("INTENT_INT", mode);
        listFragment = TaskListFragment.newInstance(bundle);

        // replace, rather than add, keeps a single list fragment in content_frame.
        fragmentManager.beginTransaction().replace(R.id.content_frame, listFragment).commit();

        // Types load after listFragment is assigned, so a selection that reaches
        // TaskTypeSelectListener finds the fragment set.
        loadTypes();
    }

    @Override
    protected void initOthers() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_right:
                // Switches the title-bar icon to its menu form before showing the drop-down, which
                // receives the titles, the current title and the helper.
                helper.actionIcon = R.drawable.menu_tasks;
                helper.show();

                DialogUtil.showDropdownPopup(titles, helper.title, helper,
                        2, new TaskTypeSelectListener(this));
                break;
            default:
                break;
        }
    }
}
