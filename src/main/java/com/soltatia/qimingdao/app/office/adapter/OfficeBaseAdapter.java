/*
 * Shared list adapter for the office lists whose rows are LeaveTravelExpense items drawn from one
 * row layout. Subclasses fill in the thumbnail, amount text, date visibility, written-off labels
 * and request URLs. Paging state is kept in pageIndex: addData advances it and the subclasses'
 * pull-down URLs reset it. setData replaces the rows and, for the unfiltered list, rewrites the
 * LeaveListDatabase cache under listType and listKey; updateCounter writes changed items back to
 * that cache. removeItem, updateCounter and replaceItem find an item by expense id and act only on
 * the first match.
 */
package com.soltatia.qimingdao.app.office.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.office.db.LeaveListDatabase;
import com.soltatia.qimingdao.app.office.model.LeaveTravelExpense;
import com.soltatia.qimingdao.app.office.parser.LeaveParser;

import java.util.List;

public abstract class OfficeBaseAdapter extends BaseListAdapter {
    /**
     * Page to request on the next pull-up. Pull-down loads page 1, so this starts at 2, and
     * addData raises it by one for each appended page.
     */
    protected int pageIndex = 2;

    /**
     * listType and listKey together name the cache category in LeaveListDatabase. status and flag
     * go into the request URLs and decide whether setData caches.
     */
    protected int listType;
    protected String listKey;
    protected int status;
    protected int flag;

    /**
     * The single LeaveParser instance that getEmptyInfo returns on every call.
     */
    private JsonParser dataSource = new LeaveParser();

    public OfficeBaseAdapter(Activity activity, List dataList, int listType, String listKey, int status, int flag) {
        super(activity, dataList);
        this.listType = listType;
        this.listKey = listKey;
        this.status = status;
        this.flag = flag;
    }

    public abstract int getDateVisibility();

    public abstract int getStatusTextRes();

    public abstract int getActionTextRes();

    public abstract UserModel getThumbnail(LeaveTravelExpense item);

    public abstract String getSubtitle(LeaveTravelExpense item);

    public void removeItem(int id) {
        // If no item has the id, the list is left unchanged and no redraw happens.
        for (int i = 0; i < dataList.size(); i++) {
            LeaveTravelExpense item = (LeaveTravelExpense) dataList.get(i);
            if (item.getExpenseId() == id) {
                dataList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateCounter(int action, int id) {
        // An id of -1 is ignored.
        if (id != -1) {
            for (int i = 0; i < dataList.size(); i++) {
                LeaveTravelExpense item = (LeaveTravelExpense) dataList.get(i);
                if (item.getExpenseId() == id) {
                    // Action 0 adds one comment; any other action value removes one.
                    if (action == 0)
                        item.setCommentCount(item.getCommentCount() + 1);
                    else
                        item.setCommentCount(item.getCommentCount() - 1);

                    // The changed item is written back to the cache before the redraw, so data
                    // later read from that category carries the new count.
                    new LeaveListDatabase(activity).updateItem(listType, listKey, item);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void setData(List dataList) {
        setDataList(dataList);

        // only the unfiltered first page is cached
        if (status == 0 && flag == 0) {
            // The category is deleted before saving, so rows from the previous list are cleared
            // out first.
            LeaveListDatabase baseDb = new LeaveListDatabase(activity);
            baseDb.deleteByCategory(listType, listKey);
            baseDb.saveList(dataList, listType, listKey);
        }
    }

    @Override
    public JsonParser getEmptyInfo() {
        return dataSource;
    }

    @Override
    public void addData(List dataList) {
        // pageIndex advances even when the appended page is empty.
        pageIndex++;
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void replaceItem(LeaveTravelExpense newItem) {
        for (int i = 0; i < dataList.size(); i++) {
            LeaveTravelExpense oldItem = (LeaveTravelExpense) dataList.get(i);
            if (oldItem.getExpenseId() == newItem.getExpenseId()) {
                // Removing and inserting at the same index keeps the item in its place in the
                // list.
                dataList.remove(i);
                dataList.add(i, newItem);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(2130903183, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.office_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.user_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.office_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.office_status);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.user_thumb);
            holder.actionView = (TextView) convertView.findViewById(R.id.action_text);
            convertView.setTag(holder);
        } else
            holder = (ItemViewHolder) convertView.getTag();

        // Visibility is set on every bind. The date text is written only when the subclass makes
        // the date visible.
        holder.dateView.setVisibility(getDateVisibility());
        LeaveTravelExpense item = (LeaveTravelExpense) dataList.get(position);
        holder.titleView.setText(item.getReason());
        if (holder.dateView.getVisibility() == View.VISIBLE)
            holder.dateView.setText(item.getStartTime() + " ~ " + item.getEndTime());
        setStatusView(holder.statusView, item);

        UserModel info = getThumbnail(item);
        // For a null thumbnail, displayImage is still called with a null URI and the name is
        // cleared, so a recycled row does not keep the previous row's user.
        if (info != null) {
            holder.subtitleView.setText(info.getUname());
            AppContext.getImageLoader().displayImage(
                    info.getAvatarBig(),
                    holder.thumbView,
                    AppContext.getAvatarOptions()
            );
        } else {
            holder.subtitleView.setText("");
            AppContext.getImageLoader().displayImage(null, holder.thumbView, AppContext.getAvatarOptions());
        }

        holder.actionView.setText(getSubtitle(item));
        return convertView;
    }

    private void setStatusView(TextView statusView, LeaveTravelExpense item) {
        // Split items (isSplit 1) get one fixed label and background. Other items are checked in
        // the order pending, rejected, pending written off, written off, and the first true state
        // wins. An item in none of these states leaves the view's text and background as they
        // were.
        if (item.isSplit() != 1) {
            if (item.isPending()) {
                statusView.setText(2131493295);
                statusView.setBackgroundResource(2130838026);
            } else if (item.isRejected()) {
                statusView.setText(2131493297);
                statusView.setBackgroundResource(2130838025);
            } else if (item.isPendingWrittenOff()) {
                // Only the two written-off labels come from the subclass; the other label texts
                // are fixed resources.
                statusView.setText(activity.getString(getStatusTextRes()));
                statusView.setBackgroundResource(2130838023);
            } else if (item.isWrittenOff()) {
                statusView.setText(activity.getString(getActionTextRes()));
                statusView.setBackgroundResource(2130838024);
            }
        } else {
            statusView.setText(2131493299);
            statusView.setBackgroundResource(2130838024);
        }
    }

    @Override
    public void notifyChanged() {
        // A change notification here empties the list through clearData instead of redrawing it.
        clearData();
    }
}
