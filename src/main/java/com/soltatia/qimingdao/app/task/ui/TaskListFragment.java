/*
 * Shows the task list with a search header that doubles as a quick task-creation box. On activity
 * creation it picks an adapter by project id: a TaskListAdapter seeded from the local database
 * when the id is 0 or below, and a ProjectPagedAdapter otherwise. It wires item clicks and long
 * clicks to that adapter, starts a refresh behind a progress dialog, and registers three broadcast
 * receivers that keep the adapter in step with status, delete and modify events. filterTasks and
 * reloadAfterDelete let the hosting activity change what the adapter loads; onDestroy unregisters
 * the receivers.
 */
package com.soltatia.qimingdao.app.task.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.ui.BaseFragment;
import com.soltatia.qimingdao.app.project.adapter.ProjectPagedAdapter;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.task.adapter.TaskListAdapter;
import com.soltatia.qimingdao.app.task.api.TaskApi;
import com.soltatia.qimingdao.app.task.db.TaskDatabaseHelper;
import com.soltatia.qimingdao.app.task.parser.TaskParser;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.util.EnterKeyListener;
import com.soltatia.qimingdao.util.KeyboardUtil;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.customview.QMPtrUpAndDownListview;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;
import java.util.Map;

public class TaskListFragment extends BaseFragment {
    private TaskStatusReceiver statusReceiver;
    private TaskDeleteReceiver deleteReceiver;
    TaskListAdapter adapter;
    EditText searchInput;
    /**
     * Read from the INTENT_INT argument in onCreate. Any value of 0 or less selects the
     * non-project adapter and save URL.
     */
    int projectId;
    private int taskStatus;
    private QMPtrUpAndDownListview pullListView;
    private TaskModifyReceiver modifyReceiver;
    /**
     * Starting filter handed to ProjectPagedAdapter; later changes go through filterTasks.
     */
    private String filterType = "all";

    /**
     * Called after a task is created. Clearing focus first lets SearchFocusListener put the hint
     * back, then the keyboard is hidden and the text emptied.
     */
    final void clearSearch() {
        searchInput.clearFocus();
        KeyboardUtil.hideKeyboard(getActivity());
        searchInput.setText("");
    }

    /**
     * Opens a TaskDatabaseHelper on each call to read locally stored tasks. In this file it is
     * reached only when there is no project.
     */
    private List loadLocalTasks() {
        TaskDatabaseHelper helper = new TaskDatabaseHelper(getActivity());
        return helper.loadTasks();
    }

    // Gives SearchHandler access to the private request method.
    static void startLoadTasks(TaskListFragment fragment, Map params) {
        fragment.loadTasks(params);
    }

    /**
     * Posts the params to a save URL built with -1 as the id: the task URL when projectId is 0 or
     * less, the project URL otherwise. TaskCreateCallback receives the parsed data and
     * TaskListLoadCallback receives errors.
     */
    private void loadTasks(Map params) {
        startRequestWithDialog(RequestFactory.newPostRequest(projectId <= 0 ? TaskApi.saveTask(-1)
                        : ProjectApi.getSaveTaskUrl(-1), params,
                new TaskCreateCallback(TaskListFragment.this, getActivity(), new TaskParser()),
                new TaskListLoadCallback(TaskListFragment.this, getActivity())), true);
    }

    /**
     * Arguments go through setArguments so they survive fragment recreation and onCreate can read
     * INTENT_INT from them.
     */
    public static TaskListFragment newInstance(Bundle bundle) {
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the search header and returns the adapter's initial data: local tasks without a
     * project, null with one. It must run after onCreateView, because it adds the header to
     * pullListView. It must also run before setAdapter, because it is evaluated as the adapter's
     * constructor argument.
     */
    protected List initHeader() {
        LinearLayout headerLayout = new LinearLayout(getActivity());
        searchInput = new EditText(getActivity());
        searchInput.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        searchInput.setBackgroundResource(R.drawable.task_search_bg);
        searchInput.setSingleLine(true);
        searchInput.setGravity(Gravity.CENTER);
        searchInput.setTextSize(16);
        searchInput.setTextColor(getResources().getColor(R.color.default_text));
        searchInput.setHint(R.string.task_search_hint);
        // Focus toggles the hint. Key events go to EnterKeyListener wrapping SearchHandler, whose
        // message 0 creates a task from the text.
        searchInput.setOnFocusChangeListener(new SearchFocusListener(TaskListFragment.this));
        searchInput.setOnKeyListener(new EnterKeyListener(new SearchHandler(TaskListFragment.this)));
        headerLayout.addView(searchInput);
        ((ListView) pullListView.getRefreshableView()).addHeaderView(headerLayout);
        return projectId <= 0 ? loadLocalTasks() : null;
    }

    /**
     * Registers the three receivers on the host activity, and onDestroy must unregister them on
     * that same activity. Each action string must match the one its sender uses, such as
     * TaskModifyCallback for the modify action.
     */
    protected void registerReceivers() {
        statusReceiver = new TaskStatusReceiver(TaskListFragment.this);
        IntentFilter statusFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_TASK_STATUS_CHANGED");
        getActivity().registerReceiver(statusReceiver, statusFilter);

        deleteReceiver = new TaskDeleteReceiver(TaskListFragment.this);
        IntentFilter deleteFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_TASK_DELETE");
        getActivity().registerReceiver(deleteReceiver, deleteFilter);

        modifyReceiver = new TaskModifyReceiver(TaskListFragment.this);
        IntentFilter modifyFilter = new IntentFilter("com.soltatia.qimingdao.action.RECEIVER_TASK_MOTIFY");
        getActivity().registerReceiver(modifyReceiver, modifyFilter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_task_list, viewGroup, false);
        pullListView = (QMPtrUpAndDownListview) view.findViewById(R.id.task_list);

        pullListView.setBackgroundColor(getResources().getColor(R.color.list_bg));
        return view;
    }

    /**
     * Hands the filter word to the adapter as its keyword, then shows progress and starts a
     * refresh.
     */
    public void filterTasks(String type) {
        adapter.setKeyword(type);
        DialogUtil.showProgress(getActivity());
        pullListView.setRefreshing();
    }

    /**
     * Clears the current rows so old entries do not linger. It then sets the numeric filter type
     * (a user id or -1 from TasksActivity's titleIds) and refreshes.
     */
    public void reloadAfterDelete(int type) {
        adapter.clearData();
        adapter.setFilterType(type);

        DialogUtil.showProgress(getActivity());
        pullListView.setRefreshing();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to -1 when the key is missing. Without any arguments, projectId keeps its
            // field default of 0; both values count as no project.
            projectId = args.getInt("INTENT_INT", -1);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Logger.error("TaskListFragment", "project id=====>" + projectId);
        // Both branches call initHeader, so the header is added once, before setAdapter.
        if (projectId <= 0) {
            adapter = new TaskListAdapter(getActivity(), initHeader(), taskStatus);
        } else {
            adapter = new ProjectPagedAdapter(getActivity(), initHeader(), projectId, filterType);
        }
        pullListView.setAdapter(adapter);
        ((ListView) pullListView.getRefreshableView())
                .setOnItemClickListener(new TaskListItemClickListener(TaskListFragment.this));

        ((ListView) pullListView.getRefreshableView()).setOnItemLongClickListener(adapter);
        DialogUtil.showProgress(getActivity());
        pullListView.setRefreshing();
        // Receivers are registered last, after the adapter exists, since each receiver writes into
        // the adapter.
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws if a receiver is not registered. The catch logs the error
        // instead of crashing, though a failure skips the remaining calls.
        try {
            getActivity().unregisterReceiver(deleteReceiver);
            getActivity().unregisterReceiver(statusReceiver);
            getActivity().unregisterReceiver(modifyReceiver);
        } catch (Exception e) {
            Logger.error("TaskListFragment", "unregister receiver!!!!!!!!!!!!!" + e.getMessage());
        }
    }
}
