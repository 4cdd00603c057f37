/*
 * Feeds a project's posts into the shared weibo list: pull-down always fetches page 1, pull-up
 * fetches the current page, and each appended batch advances it. Refreshed lists replace this
 * project's rows in the weibo cache.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.core.adapter.WeiboListAdapter;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.ui.CommentProjectFeedActivity;
import com.soltatia.qimingdao.app.project.ui.RepostProjectFeedActivity;
import com.soltatia.qimingdao.app.weibo.db.WeiboCacheHelper;

import java.util.List;

public class ProjectFeedAdapter extends WeiboListAdapter {

    private int projectId;

    /**
     * Pull-up page; starts at 2 because pull-down always loads page 1.
     */
    private int page = 2;

    public ProjectFeedAdapter(Activity activity, List<?> dataList, int scope, int projectId) {
        super(activity, dataList, scope);
        this.projectId = projectId;
    }

    @Override
    public void addData(List dataList) {
        super.addData(dataList);
        // Advanced after appending so the next pull-up asks for the following page, e.g. 2 becomes
        // 3.
        page += 1;
    }

    @Override
    public void refreshData(List dataList) {
        WeiboCacheHelper helper = new WeiboCacheHelper(activity);
        // Deleting first leaves only the latest refresh cached for this project.
        helper.deleteByProject(projectId);
        helper.saveWeiboListWithProject(dataList, 9, projectId);
    }

    @Override
    public String getPullDownText() {
        // A pull-down restarts paging, so after it pull-up asks for page 2 again.
        if (page > 2) {
            page = 2;
        }
        return ProjectApi.getProjectFeedUrl(projectId, 1);
    }

    @Override
    public String getPullUpText() {
        return ProjectApi.getProjectFeedUrl(projectId, page);
    }

    @Override
    protected String getModuleName() {
        return "project";
    }

    @Override
    protected String getFeedType() {
        return "project_feed";
    }

    @Override
    protected Class getCommentActivity() {
        return CommentProjectFeedActivity.class;
    }

    @Override
    protected Class getRepostActivity() {
        return RepostProjectFeedActivity.class;
    }

    @Override
    protected String getSourceType() {
        return "otherFeed";
    }

}
