/*
 * Feeds a list view of Blog items and supplies the URLs its base adapter uses to refresh and page.
 * Pull-down asks for the list of the given type and user with no paging ids, and pull-up passes
 * the last shown item's row id as maxId. setData replaces the shown list and, unless flag is 2,
 * replaces the current owner's cached rows in all_blog or my_blog through BlogDbHelper. The
 * comment, repost and removal helpers change only the in-memory list and then redraw.
 */
package com.soltatia.qimingdao.app.blog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.blog.api.BlogApi;
import com.soltatia.qimingdao.app.blog.model.Blog;
import com.soltatia.qimingdao.app.blog.db.BlogDbHelper;
import com.soltatia.qimingdao.app.blog.parser.BlogParser;
import com.soltatia.qimingdao.app.blog.ui.BlogDetailActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

/**
 * 博客列表数据适配器
 *
 */
public class BlogListAdapter extends BaseListAdapter {

    /**
     * Passed to the API as the list type; "all" also selects the all_blog cache table, and any
     * other value selects my_blog.
     */
    private String type;

    private int userId;

    /**
     * When it is 2, setData skips the local cache.
     */
    private int flag;

    public BlogListAdapter(Activity activity, List<Marker> dataList, int flag, String type, int uid) {
        super(activity, dataList);
        this.type = type;
        this.userId = uid;
        this.flag=flag;

    }

    @Override
    public String getPullDownText() {
        return BlogApi.getBlogListUrl(type, 0, 0, 0, userId);
    }

    @Override
    public String getPullUpText() {
        Blog blog = (Blog) getItem(getCount() - 1);
        String url = "";
        // An empty string is returned when getItem gives nothing for the last position.
        if (blog != null) {
            int lastId = blog.getRowId();
            url = BlogApi.getBlogListUrl(type, 0, lastId, 0, userId);
        }

        return url;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new BlogParser();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogListViewHolder lvh = null;
        // A row is inflated only when there is no view to recycle; storing the holder as the tag
        // avoids the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_blog_list, null);
            lvh = new BlogListViewHolder(this);
            lvh.avatar = (RoundedImageView) convertView.findViewById(R.id.ivBlogFace);
            lvh.nickname = (TextView) convertView.findViewById(R.id.tvBlogAuthor);
            lvh.title = (TextView) convertView.findViewById(R.id.tvBlogTitle);
            lvh.time = (TextView) convertView.findViewById(R.id.tvBlogCreateTime);
            lvh.source = (TextView) convertView.findViewById(R.id.tvBlogSource);
            lvh.commentCount = (TextView) convertView.findViewById(R.id.tvBlogCommentCount);
            lvh.repostCount = (TextView) convertView.findViewById(R.id.tvBlogRepostCount);
            convertView.setTag(lvh);
        } else {
            lvh = (BlogListViewHolder) convertView.getTag();
        }

        Blog blog = (Blog) getItem(position);
        lvh.nickname.setText(blog.getUserInfo().getUname());
        lvh.title.setText(blog.getTitle());
        lvh.time.setText(StringHelper.removeLineBreaks(blog.getContent()));
        lvh.source.setText(TimeUtils.formatFriendlyTime(activity, blog.getCreateTime()));

        int commentCount = blog.getCommentCount();

        // Recycled rows keep their old visibility, so both branches set it explicitly; a count of
        // zero hides the badge.
        if (commentCount == 0) {
            lvh.commentCount.setVisibility(View.GONE);
        } else {
            lvh.commentCount.setVisibility(View.VISIBLE);
            lvh.commentCount.setText(commentCount + "");
        }

        int repostCount = blog.getRepostCount();

        if (repostCount == 0) {
            lvh.repostCount.setVisibility(View.GONE);
        } else {
            lvh.repostCount.setVisibility(View.VISIBLE);
            lvh.repostCount.setText(repostCount + "");
        }

        AppContext.getImageLoader().displayImage(blog.getUserInfo().getAvatarBig(), lvh.avatar, AppContext.getAvatarOptions());
        return convertView;
    }

    @Override
    public void setData(List dataList) {
        setDataList(dataList);

        // The owner's rows are deleted and then rewritten, so the cache holds only this list. For
        // example, type "all" with flag 1 rewrites all_blog, and "mine" rewrites my_blog.
        if(flag!=2) {

            String table = "my_blog";
            if (type.equals("all")) {
                table = "all_blog";
            }

            BlogDbHelper bdh = new BlogDbHelper(activity);
            bdh.deleteOwnerBlogs(table);
            bdh.saveBlogs(dataList, table);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, so the position is resolved by whatever
        // adapter the list view uses, and non-Blog items are ignored.
        Object blogObj = parent.getAdapter().getItem(position);
        if (blogObj != null && blogObj instanceof Blog) {
            Blog blog = (Blog) blogObj;
            if (blog != null) {
                Intent intent = new Intent(activity, BlogDetailActivity.class);
                intent.putExtra("INTENT_STR", blog.getTitle());
                intent.putExtra("INTENT_INT", blog.getRowId());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void addData(List dataList) {
        // Appends without writing to the cache, unlike setData.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void notifyChanged() {
        // Empties the list instead of reloading it.
        dataList.clear();
        notifyDataSetChanged();
    }

    public void removeBlog(int blogId) {
        // Removing during a for-each loop is only possible because the loop breaks right away;
        // going on iterating would throw ConcurrentModificationException. Only the first matching
        // row is removed.
        for (Object m : dataList) {
            Blog blog = (Blog) m;

            if (blog.getRowId() == blogId) {
                dataList.remove(blog);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Changes only the first matching in-memory item; the cached row is updated separately through
     * BlogDbHelper.updateCommentCount.
     */
    public void decrementCommentCount(int blogId) {
        for (int i = 0; i < dataList.size(); i++) {
            Blog blog = (Blog) dataList.get(i);
            if (blogId == (blog.getRowId())) {
                blog.setCommentCount(blog.getCommentCount() - 1);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void incrementCommentCount(int blogId) {
        for (int i = 0; i < dataList.size(); i++) {
            Blog blog = (Blog) dataList.get(i);
            if (blogId == (blog.getRowId())) {
                blog.setCommentCount(blog.getCommentCount() + 1);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A missing id leaves the list unchanged but still redraws it.
     */
    public void incrementRepostCount(int blogId) {
        for (int i = 0; i < dataList.size(); i++) {
            Blog blog = (Blog) dataList.get(i);
            if (blogId == (blog.getRowId())) {
                blog.setRepostCount(blog.getRepostCount() + 1);
                break;
            }
        }

        notifyDataSetChanged();
    }
}
