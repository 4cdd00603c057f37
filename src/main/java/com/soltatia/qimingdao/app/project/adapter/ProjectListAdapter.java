/*
 * Lists projects with image, counts, name and a progress ring, and opens a project's tab screen on
 * tap. setData shows the given list, replaces the cached projects for this sortType, then fetches
 * page 1 from the server. ProjectLoadCallback appends that result and ProjectErrorCallback
 * receives failures. The page counter is shared by loadPage, addData, pull-down, pull-up and
 * notifyChanged, and lastPosition marks where fetched rows begin.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.db.ProjectListCache;
import com.soltatia.qimingdao.app.project.model.Project;
import com.soltatia.qimingdao.app.project.parser.ProjectParser;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.customview.DonutProgress;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;

public class ProjectListAdapter extends BaseListAdapter {

    /**
     * Index of the first row appended after setData; that row gets the latest flag.
     */
    private int lastPosition;

    private int sortType;
    /**
     * Next server page to request; loadPage reads it and then increments it.
     */
    private int page = 1;

    public ProjectListAdapter(Activity activity, List<Project> dataList, int sortType) {
        super(activity, dataList);
        this.sortType = sortType;
    }

    private void loadPage() {
        // The post-increment sends the current page and then advances the counter, so setData
        // requests page 1 and leaves page at 2.
        enqueueRequest(RequestFactory.newGetRequest(
                ProjectApi.getOtherProjectUrl(page++),
                new ProjectLoadCallback(this, activity, new ProjectParser()),
                new ProjectErrorCallback(this, activity)));
    }

    private void applySort() {
        ProjectListCache cache = new ProjectListCache(activity);
        // Deletes before saving so the cache for this sortType holds only the list just set.
        cache.deleteProjects(sortType);
        cache.saveProjects(dataList, sortType);
    }

    @Override
    public void setData(List dataList) {
        // Taken before the fetch appends, e.g. with 10 rows set, the first fetched project lands
        // at index 10 and is flagged.
        lastPosition = dataList.size();
        page = 1;
        setDataList(dataList);
        applySort();
        loadPage();
    }

    @Override
    public void addData(List list) {
        // The counter advances before the batch is appended; pull-up then reads the incremented
        // value.
        page += 1;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder viewHolder;
        // Inflate and look up the row's views only when no recycled row is offered; recycled rows
        // carry their holder in the tag.
        if (convertView == null) {
            viewHolder = new ProjectViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_project_list, parent, false);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_project_list_title);
            viewHolder.flagView = (TextView) convertView.findViewById(R.id.item_project_list_flag);
            viewHolder.statsView = (TextView) convertView.findViewById(R.id.item_project_list_stats);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_project_list_name);
            viewHolder.frameView = (FrameLayout) convertView.findViewById(R.id.item_project_list_frame);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_project_list_image);
            viewHolder.progressView = (DonutProgress) convertView.findViewById(R.id.item_project_list_progress);
            viewHolder.layoutView = (RelativeLayout) convertView.findViewById(R.id.item_project_list_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProjectViewHolder) convertView.getTag();
        }

        Project project = (Project) getItem(position);
        AppContext.getImageLoader().displayImage(project.getImageUrl(), viewHolder.imageView, AppContext.getImageOptions());
        viewHolder.titleView.setText(String.format(activity.getString(R.string.project_list_title), project.getFinished()));
        viewHolder.statsView.setText(String.format(activity.getString(R.string.project_stats_task), project.getTotal()));
        viewHolder.nameView.setText(project.getName());
        viewHolder.progressView.setProgress(project.getPro());

        // Both branches set the flag's visibility because a recycled row may still show it from an
        // earlier position.
        if (position == lastPosition) {
            viewHolder.flagView.setText(activity.getString(R.string.project_latest_flag));
            viewHolder.flagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flagView.setVisibility(View.GONE);
        }

        // A finished project, where getIsOver is 1, gets a shadow foreground; any other value
        // clears it, again for recycled rows.
        if (project.getIsOver() == 1) {
            viewHolder.frameView.setForeground(activity.getResources().getDrawable(R.drawable.shadow_light_round));
        } else {
            viewHolder.frameView.setForeground(null);
        }

        return convertView;
    }

    @Override
    public String getPullDownText() {
        // Pull-down restarts paging from page 1.
        page = 1;
        return ProjectApi.getDomain();
    }

    @Override
    public String getPullUpText() {
        return ProjectApi.getOtherProjectUrl(page);
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new ProjectParser();
    }

    @Override
    public void notifyChanged() {
        // Clears the shown rows and refetches page 1; the callback appends and redraws.
        getDataList().clear();
        page = 1;
        loadPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter, and a null item opens nothing.
        Project project = (Project) ((Adapter) parent.getAdapter()).getItem(position);

        if (project != null) {
            Intent intent = new Intent(activity, ProjectTabActivity.class);
            intent.putExtra("INTENT_INT", project.getProjectId());
            intent.putExtra("INTENT_STR", project.getName());
            activity.startActivity(intent);
        }
    }

}
