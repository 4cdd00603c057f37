/*
 * Shows meetings in a list, grouped by status, where the user can join, quit or rejoin from each
 * row. setData replaces the list, saves it to MeetingCache and then requests a page from the
 * server; MeetingLoadCallback appends that page. The pull-up URL is keyed on the last item's end
 * time. Row action clicks go through onClick to MeetingActions, item clicks open
 * MeetingDetailActivity, and removeMeeting also deletes the meeting from the cache.
 */
package com.soltatia.qimingdao.app.meeting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.meeting.api.MeetingApi;
import com.soltatia.qimingdao.app.meeting.db.MeetingCache;
import com.soltatia.qimingdao.app.meeting.action.MeetingActions;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.app.meeting.parser.MeetingParser;
import com.soltatia.qimingdao.app.meeting.ui.MeetingDetailActivity;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;

public class MeetingListAdapter extends BaseListAdapter implements View.OnClickListener {

    public MeetingListAdapter(Activity activity, List dataList) {
        super(activity, dataList);
    }

    /**
     * Join states 0, 1 and 2 give the join, quit and rejoin looks; any other value leaves the
     * button as it is.
     */
    private void setStatusStyle(Meeting meeting, TextView button) {
        switch (meeting.getJoin()) {
            case 0:
                button.setBackgroundResource(R.drawable.item_to_join_selector);
                button.setTextColor(activity.getResources().getColor(R.color.btn_green_color));
                button.setText(R.string.meeting_to_join);
                break;
            case 1:
                button.setBackgroundResource(R.drawable.item_to_quit_selector);
                button.setTextColor(activity.getResources().getColor(R.color.btn_gray_color));
                button.setText(R.string.meeting_to_quit);
                break;
            case 2:
                button.setBackgroundResource(R.drawable.item_rejoin_selector);
                button.setTextColor(activity.getResources().getColor(R.color.btn_blue_color));
                button.setText(R.string.meeting_rejoin);
                break;
            default:
                break;
        }
    }

    /**
     * States 0 and 2 both send operation 1 and state 1 sends 2; any other state passes -1 on to
     * MeetingActions.
     */
    private void changeMeetingStatus(Meeting meeting) {
        int operation = -1;
        switch (meeting.getJoin()) {
            case 0:// 加入
                operation = 1;
                break;
            case 1:// 退出
                operation = 2;
                break;
            case 2:// 重新加入
                operation = 1;
                break;
        }
        MeetingActions.updateMeetingStatus(meeting, activity, operation);
    }

    /**
     * The callback appends its result to dataList instead of replacing it.
     */
    private void loadFirstPage() {
        trackRequest(RequestFactory.newGetRequest(
                        MeetingApi.getMeetingList(1, 0),
                        new MeetingLoadCallback(this, activity, new MeetingParser()))
        );
    }
    
    /**
     * Rewrites the whole cache from the current dataList; clearing first keeps removed meetings
     * from staying stored.
     */
    private void loadMeetingCount(){
        MeetingCache cache = new MeetingCache(activity);
        cache.clear();
        cache.saveMeetings(dataList);
    }

    /**
     * Removes only the first meeting with a matching row id; the cache delete runs even when no
     * list entry matched.
     */
    public void removeMeeting(int meetingId) {
        for (int i = 0; i < dataList.size(); i++) {
            Meeting meeting = (Meeting) dataList.get(i);
            if (meeting.getRowId() == meetingId) {
                dataList.remove(meeting);
                break;
            }
        }

        notifyDataSetChanged();
        new MeetingCache(activity).deleteMeeting(meetingId);
    }

    /**
     * Replaces the first entry with the same row id and keeps its position; with no match the list
     * is unchanged, and the cache is not touched.
     */
    public void updateMeeting(Meeting updateMeeting) {
        for (int i = 0; i < dataList.size(); i++) {
            if (((Meeting) dataList.get(i)).getRowId() == updateMeeting.getRowId()) {
                dataList.set(i, updateMeeting);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * The cache is written before loadFirstPage, so it holds only the list set here and not the
     * page that MeetingLoadCallback appends later.
     */
    @Override
    public void setData(List dataList) {
        setDataList(dataList);
        //每次获取到数据都保存 一次到本地
        loadMeetingCount();
        loadFirstPage();
    }

    /**
     * Appends to the list but, unlike setData, does not write to the cache.
     */
    @Override
    public void addData(List dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * A recycled row keeps its holder in the view tag, and the action listener is attached only
     * once, when the row is created.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_meeting, null);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.meeting_time_category);
            holder.nameView = (TextView) convertView.findViewById(R.id.meeting_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.meeting_status);
            holder.timeView = (TextView) convertView.findViewById(R.id.meeting_time);
            holder.actionView = (TextView) convertView.findViewById(R.id.meeting_action);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.meeting_image);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.meeting_action_layout);

            holder.actionView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Meeting item = (Meeting) getItem(position);
        // preMeeting is null for the first row. Example: statuses 0, 0, 1, 1 show the title only
        // at position 2; statuses 1, 1 show it only at position 0.
        Meeting preMeeting = (position == 0) ? null : (Meeting) getItem(position - 1);

        // Show the category title where the status group starts
        if ((preMeeting == null && item.getStatus() == 1) ||
                (preMeeting != null && item.getStatus() != preMeeting.getStatus())) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        holder.nameView.setText(item.getTitle());
        holder.statusView.setText(item.getPlace());
        // The start time comes from getStartTime() and is shown as a full date-time. The end is
        // shown only as hour and minute.
        String time = TimeUtils.formatDateTime(item.getStartTime()) + " ~ "
                + TimeUtils.formatHourMinute(item.getEndTime());
        holder.timeView.setText(time);

        // Status 1 rows are drawn struck through, with history icons and no action button.
        if (item.getStatus() == 1) {
            holder.nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.btn_meeting_place_history, 0, 0, 0);
            holder.timeView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.btn_meeting_time_history, 0, 0, 0);
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            // setFlags replaces all paint flags, so this also clears the strike-through that a
            // recycled status 1 row left behind.
            holder.nameView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.btn_meeting_place_normal, 0, 0, 0);
            holder.timeView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.btn_meeting_time_normal, 0, 0, 0);
            holder.actionLayout.setVisibility(View.VISIBLE);
            // onClick reads this position tag to find the meeting; it is set only on rows whose
            // action button is visible.
            holder.actionView.setTag(position);
            setStatusStyle(item, holder.actionView);
        }

        AppContext.getImageLoader().displayImage(item.getBanner(), holder.avatarView);

        return convertView;
    }

    @Override
    public String getPullDownText() {
        return MeetingApi.getMeetingList(0, 0);
    }

    /**
     * Returns null for an empty list. Otherwise the last item's end time in milliseconds is
     * divided by 1000 and cast to int: 90500 becomes 90.
     */
    @Override
    public String getPullUpText() {
        if (getCount() == 0) {
            return null;
        }
        Meeting item = (Meeting) getItem(getCount() - 1);
        return MeetingApi.getMeetingList(1, (int) (item.getEndTime() / 1000L));
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new MeetingParser();
    }

    /**
     * Empties the rows at once, then refills them through loadFirstPage and its callback.
     */
    @Override
    public void notifyChanged() {
        dataList.clear();
        notifyDataSetChanged();
        loadFirstPage();
    }

    /**
     * Only the action button has this listener, and its tag holds the position set in getView.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Meeting meeting = (Meeting) getItem(position);
        switch (v.getId()) {
            case R.id.meeting_action:
                changeMeetingStatus(meeting);
                break;
        }
    }

    /**
     * The item is read through the parent's adapter, and a null item opens nothing.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Meeting meeting = (Meeting) parent.getAdapter().getItem(position);
        if (meeting != null) {
            Intent intent = new Intent(activity, MeetingDetailActivity.class);
            intent.putExtra("INTENT_INT", meeting.getRowId());
            activity.startActivity(intent);
        }
    }
}
