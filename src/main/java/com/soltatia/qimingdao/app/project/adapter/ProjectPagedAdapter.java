/*
 * Shows a project's tasks filtered by keyword: pull-down fetches page 1, pull-up fetches the
 * current page, and each appended batch advances it. When the filter equals the signed-in user's
 * id, setData replaces this project's cached tasks.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.db.ProjectTaskCache;
import com.soltatia.qimingdao.app.task.adapter.TaskListAdapter;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.List;

public class ProjectPagedAdapter extends TaskListAdapter {

    private int projectId;

    /**
     * Pull-up page; starts at 2 because pull-down always loads page 1.
     */
    private int page = 2;

    public ProjectPagedAdapter(Activity activity, List dataList, int projectId, String keyword) {
        super(activity, dataList, 0);
        this.projectId = projectId;
        this.keyword = keyword;
    }

    @Override
    public void setData(List dataList) {
        setDataList(dataList);
        // Only the current user's own task list is cached
        if (filterType == SessionStore.getUserId()) {
            ProjectTaskCache cache = new ProjectTaskCache(activity);
            // Old rows for the project are deleted first, so only the new list remains cached.
            cache.deleteByProject(projectId);
            cache.saveTasks(dataList);
        }
    }

    @Override
    public void addData(List list) {
        page += 1;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public String getPullDownText() {
        // Restarts pull-up at page 2 after a refresh.
        if (page > 2) {
            page = 2;
        }
        return ProjectApi.getTaskListUrl(keyword, projectId, 1);
    }

    @Override
    public String getPullUpText() {
        return ProjectApi.getTaskListUrl(keyword, projectId, page);
    }

    @Override
    public void notifyChanged() {
        dataList.clear();
        notifyDataSetChanged();
    }

}
