/*
 * Shared adapter for an office record's detail list. The list shows either the comment feed or the
 * log entries, and setViewMode switches between them. Each mode has its own backing list,
 * feedItems for comments and otherItems for log entries, and dataList holds whichever one is on
 * screen. setData, addData, notifyChanged, the request URLs and row binding all branch on
 * viewMode. Subclasses only supply the module name, log action and id key for the URLs. Comment
 * rows get a reply button handled by onClick, and tapping a comment row opens its action menu; log
 * rows have neither.
 */
package com.soltatia.qimingdao.app.office.adapter;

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
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.action.CommentActions;
import com.soltatia.qimingdao.app.core.model.CommentModel;
import com.soltatia.qimingdao.app.core.parser.CommentParser;
import com.soltatia.qimingdao.app.office.model.LteLog;
import com.soltatia.qimingdao.app.office.parser.LogParser;
import com.soltatia.qimingdao.app.office.api.OfficeRequests;
import com.soltatia.qimingdao.app.office.ui.BaseOfficeDetailActivity;
import com.soltatia.qimingdao.app.weibo.ui.ReplyFeedActivity;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.dialog.RichTextHelper;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class OfficeLogAdapter extends BaseListAdapter implements View.OnClickListener {
    // 4 shows the feed comments, any other mode the log entries
    private int viewMode;
    private int flag;

    /**
     * Log entries, kept so that switching back to log mode can show them again.
     */
    private List otherItems = new ArrayList();
    /**
     * Comments. The last one's rowId is the cursor for the next pull-up page.
     */
    private List feedItems = new ArrayList();

    public OfficeLogAdapter(Activity activity, List dataList, int flag) {
        super(activity, dataList);
        // A new adapter starts in comment mode.
        this.viewMode = 4;
        this.flag = flag;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // dataList is refilled from the chosen mode's stored list, so switching modes shows the
        // last data loaded for that mode.
        dataList.clear();
        if (viewMode == 4)
            dataList.addAll(feedItems);
        else
            dataList.addAll(otherItems);
        notifyDataSetChanged();
    }

    public abstract String getModuleName();

    public abstract String getLogAction();

    public abstract String getIdKey();

    /**
     * Drops the first comment whose rowId matches, then shows feedItems again whichever mode is
     * active.
     */
    public void removeById(int lid) {
        for (int i = 0; i < feedItems.size(); i++) {
            CommentModel model = (CommentModel) feedItems.get(i);
            if (model.getRowId() == lid) {
                feedItems.remove(i);
                break;
            }
        }
        setDataList(feedItems);
    }

    @Override
    public void setData(List dataList) {
        if (viewMode == 4) {
            feedItems.clear();
            feedItems.addAll(dataList);
            setDataList(feedItems);

            // In comment mode, a host that is a BaseOfficeDetailActivity is told how many comments
            // were just loaded.
            if (activity instanceof BaseOfficeDetailActivity)
                ((BaseOfficeDetailActivity) activity).setCount(dataList.size());
        } else {
            otherItems.clear();
            otherItems.addAll(dataList);
            setDataList(otherItems);
        }
    }

    @Override
    public JsonParser getEmptyInfo() {
        // A new parser is built on each call: CommentParser for the feed, LogParser for the log.
        if (viewMode == 4)
            return new CommentParser();
        else
            return new LogParser();
    }

    @Override
    public void addData(List dataList) {
        // Only the comment feed takes extra pages; in log mode the appended data is dropped.
        if (viewMode == 4) {
            feedItems.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;

        if (convertView == null) {
            holder = new LogViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(2130903127, parent, false);
            holder.titleView = (TextView) convertView.findViewById(2131427819);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.content_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_text);
            holder.avatarView = (RoundedImageView) convertView.findViewById(2131427818);
            holder.actionView = (ImageView) convertView.findViewById(R.id.action_reply);
            convertView.setTag(holder);
        } else
            holder = (LogViewHolder) convertView.getTag();

        Marker model = (Marker) dataList.get(position);
        // A row is bound only when its item matches the mode (CommentModel or LteLog). Otherwise
        // the recycled row keeps its earlier content.
        if (viewMode == 4) {
            if (model instanceof CommentModel) {
                CommentModel logModel = (CommentModel) model;
                holder.titleView.setText(logModel.getUserInfo().getUname());
                holder.dateView.setText(TimeUtils.formatFriendlyTime(activity, logModel.getCreateTime()));

                RichTextHelper.setRichText(holder.subtitleView, "feed", logModel.getContent());
                AppContext.getImageLoader().displayImage(
                        logModel.getUserInfo().getAvatarBig(),
                        holder.avatarView,
                        AppContext.getAvatarOptions()
                );
                holder.actionView.setVisibility(View.VISIBLE);
                // The comment is stored as the button's tag so that onClick knows which comment to
                // reply to.
                holder.actionView.setTag(logModel);
                holder.actionView.setOnClickListener(this);
            }
        } else {
            if (model instanceof LteLog) {
                LteLog logModel = (LteLog) model;
                holder.titleView.setText(logModel.getUser().getUname());
                holder.subtitleView.setText(logModel.getLog());
                holder.dateView.setText(TimeUtils.formatFriendlyTime(activity, logModel.getCtime()));

                AppContext.getImageLoader().displayImage(
                        logModel.getUser().getAvatarBig(),
                        holder.avatarView,
                        AppContext.getAvatarOptions()
                );
                // Log rows hide the reply button that a recycled comment row may have shown.
                holder.actionView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public String getPullDownText() {
        // Comment mode asks for the module's list with 0 in the cursor position; log mode uses the
        // subclass's action and id key.
        return viewMode == 4
                ? OfficeRequests.listUrl(getModuleName(), 0, 0, 0, flag)
                : OfficeRequests.simpleActionUrl(getLogAction(), getIdKey(), flag);
    }

    @Override
    public String getPullUpText() {
        // In comment mode with at least one row, the next page starts after the last comment's
        // rowId. For example, a last rowId of 57 gives listUrl(module, 0, 57, 0, flag). In log
        // mode, or with an empty feed, the method returns null.
        if (viewMode == 4 && !(getCount() <= 0)) {
            int rowId = ((CommentModel) feedItems.get(getCount() - 1)).getRowId();
            return OfficeRequests.listUrl(getModuleName(), 0, rowId, 0, flag);
        } else {
            return null;
        }
    }

    @Override
    public void notifyChanged() {
        // Resets dataList to the active mode's stored list.
        if (viewMode == 4)
            setDataList(feedItems);
        else
            setDataList(otherItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_reply:
                CommentModel model = (CommentModel) v.getTag();
                Intent replyIntent = new Intent(activity, ReplyFeedActivity.class);
                // The reply screen gets the comment's raw JSON under INTENT_STR.
                replyIntent.putExtra("INTENT_STR", model.getText());
                activity.startActivity(replyIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Only comment rows react to taps, by opening that comment's action menu; taps on log rows
        // do nothing.
        if (viewMode == 4) {
            Adapter adapter = adapterView.getAdapter();
            CommentModel item = (CommentModel) adapter.getItem(position);
            if (item != null) {
                CommentActions actions = new CommentActions(item, activity);
                actions.showCommentMenu();
            }
        }
    }

    public int getViewMode() {
        return viewMode;
    }
}
