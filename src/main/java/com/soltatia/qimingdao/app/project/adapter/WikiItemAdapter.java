/*
 * Lists a project's wiki pages with title, one-line summary, last editor, friendly time, comment
 * count and avatar, and opens the page's detail screen on tap. Pull-down requests the list from
 * the start, while pull-up passes a cursor taken from the last shown row. Only the new order is
 * cached. Comment count changes are applied both to the in-memory row and to that project's wiki
 * cache.
 */
package com.soltatia.qimingdao.app.project.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.project.api.ProjectApi;
import com.soltatia.qimingdao.app.project.db.ProjectWikiCache;
import com.soltatia.qimingdao.app.project.model.ProjectWikiLink;
import com.soltatia.qimingdao.app.wiki.model.WikiPage;
import com.soltatia.qimingdao.app.wiki.ui.WikiDetailActivity;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

public class WikiItemAdapter extends BaseListAdapter {

    /**
     * Compared case-insensitively against new; it must not be null, since equalsIgnoreCase is
     * called on it.
     */
    private String sortOrder;
    private int projectId;
    private int page = 2;

    public WikiItemAdapter(Activity activity, List<ProjectWikiLink> dataList, String sortOrder, int projectId) {
        super(activity, dataList);
        this.sortOrder = sortOrder;
        this.projectId = projectId;
    }

    // Paging cursor: edit time in seconds for the "new" order, otherwise the last wiki id
    private int getLastTimestamp() {
        int updateTime = 0;
        // An empty list yields 0, the same cursor that pull-down sends.
        if (getCount() > 0) {
            ProjectWikiLink wiki = (ProjectWikiLink) getItem(getCount() - 1);
            if (sortOrder.equalsIgnoreCase("new")) {
                // The edit time is divided by 1000 and cast, e.g. 1,700,000,123,456 becomes
                // 1,700,000,123.
                updateTime = (int) (wiki.getWiki().getRecentlyEditTime() / 1000);
            } else {
                updateTime = wiki.getWiki().getRowId();
            }
        }
        return updateTime;
    }

    public void increaseCommentCount(int wikiId) {
        // Linear scan by row id; only the first match is bumped, redrawn and written to the cache,
        // and an unknown id changes nothing.
        for (int i = 0; i < dataList.size(); i++) {
            ProjectWikiLink projectWiki = (ProjectWikiLink) dataList.get(i);
            if (wikiId == projectWiki.getWiki().getRowId()) {
                int newCount = projectWiki.getWiki().getCommentCount() + 1;
                // The model is updated in place, so the redraw shows the new count without
                // reloading.
                projectWiki.getWiki().setCommentCount(newCount);
                notifyDataSetChanged();
                ProjectWikiCache cache = new ProjectWikiCache(activity);
                // The same count is saved for this project so a cached list agrees with the
                // screen.
                cache.updateCommentCount(projectId, wikiId, newCount);
                break;
            }
        }
    }

    public void decreaseCommentCount(int wikiId) {
        for (int i = 0; i < dataList.size(); i++) {
            ProjectWikiLink projectWiki = (ProjectWikiLink) dataList.get(i);
            if (wikiId == projectWiki.getWiki().getRowId()) {
                // A count reaching 0 hides the badge in getView, as does any value not above 0.
                int newCount = projectWiki.getWiki().getCommentCount() - 1;
                projectWiki.getWiki().setCommentCount(newCount);
                notifyDataSetChanged();
                ProjectWikiCache cache = new ProjectWikiCache(activity);
                cache.updateCommentCount(projectId, wikiId, newCount);
                break;
            }
        }
    }

    @Override
    public void setData(List dataList) {
        setDataList(dataList);
        // Other orders are shown but never cached; for new, old rows for the project are deleted
        // before saving.
        if (sortOrder.equalsIgnoreCase("new")) {
            ProjectWikiCache cache = new ProjectWikiCache(activity);
            cache.deleteByProject(projectId);
            cache.saveWikis(dataList);
        }
    }

    @Override
    public void addData(List list) {
        // Appends after the existing rows; with pull-up's cursor, the next page continues from the
        // last item.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WikiViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new WikiViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_project_wiki_list, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_wiki_list_title);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.item_wiki_list_summary);
            viewHolder.authorView = (TextView) convertView.findViewById(R.id.item_wiki_list_author);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_wiki_list_date);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.item_wiki_list_comment_count);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_wiki_list_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WikiViewHolder) convertView.getTag();
        }

        ProjectWikiLink projectWiki = (ProjectWikiLink) getItem(position);
        WikiPage wiki = projectWiki.getWiki();

        viewHolder.titleView.setText(wiki.getTitle());
        // Line breaks are removed so the summary reads as a single line of text.
        viewHolder.summaryView.setText(StringHelper.removeLineBreaks(wiki.getContent()));
        viewHolder.authorView.setText(wiki.getRecentlyEditor());
        long date = wiki.getModifyTime();
        viewHolder.dateView.setText(TimeUtils.formatFriendlyTime(activity, date));
        // The badge is shown only for positive counts; setting visibility both ways keeps recycled
        // rows correct.
        if (wiki.getCommentCount() > 0) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(wiki.getCommentCount() + "");
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }
        String imgUrl = wiki.getRecentlyEditorAvatar();
        AppContext.getImageLoader().displayImage(imgUrl, viewHolder.imageView, AppContext.getAvatarOptions());

        return convertView;
    }

    @Override
    public String getPullDownText() {
        // A zero cursor requests the list from its start.
        return ProjectApi.getWikiListUrl(sortOrder, projectId, 0, 0);
    }

    @Override
    public String getPullUpText() {
        // The cursor comes from getLastTimestamp, so each pull-up depends on the last row
        // currently in the list.
        return ProjectApi.getWikiListUrl(sortOrder, projectId, 0, getLastTimestamp());
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new com.soltatia.qimingdao.app.project.parser.ProjectWikiLinkParser();
    }

    @Override
    public void notifyChanged() {
        clearData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read from the list's own adapter; a null item opens nothing.
        ProjectWikiLink wikiLink = (ProjectWikiLink) ((Adapter) parent.getAdapter()).getItem(position);

        if (wikiLink != null) {
            Intent intent = new Intent(activity, WikiDetailActivity.class);
            intent.putExtra("INTENT_STR", wikiLink.getWiki().getTitle());
            intent.putExtra("INTENT_INT", wikiLink.getWiki().getRowId());
            // The project id travels as INTENT_OBJECT beside the wiki title and row id.
            intent.putExtra("INTENT_OBJECT", projectId);
            activity.startActivity(intent);
        }
    }

}
