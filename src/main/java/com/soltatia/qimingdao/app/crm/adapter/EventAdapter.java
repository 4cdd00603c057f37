/*
 * Lists CRM events, styling finished and open rows differently and showing a badge on the first
 * finished event that directly follows an open one. Type 1 is a paged list whose next page is
 * tracked in mPage, while types 2 and 3 load the events of the business or client ownerId in one
 * request. Tapping a row's icon hands the event to FinishClickListener, whose FinishCallback
 * reorders dataList and calls notifyDataSetChanged. Tapping the row itself opens
 * EventDetailActivity with the event under "INTENT_OBJECT".
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.parser.EventParser;
import com.soltatia.qimingdao.app.crm.ui.EventDetailActivity;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

/**
 * 日程适配器
 *
 */
public class EventAdapter extends BaseListAdapter {

    /**
     * Last position at which the badge was shown; it is only written and logged in this class.
     */
    private int mFinishPosition = -1;
    private String ownerId;
    private int type;
    /**
     * Next page for a type 1 pull-up, since pull-down loads page 1.
     */
    private int mPage = 2;

    public EventAdapter(Activity context, List data, int type, String ownerId) {
        super(context, data);
        this.type = type;
        this.ownerId = ownerId;
    }

    // 绑定Item视图
    private void bindItem(ViewHolder holder, Event event) {
        // Rows are recycled, so the unfinished branch must reset every style the finished branch
        // sets. Finished adds the strike-through to the paint flags; unfinished replaces them
        // with anti-aliasing alone, which clears it.
        String text = "";
        // Builds "【type】name"; the event's type must be non-null here.
        text += "【" + event.getType().getContent() + "】" + event.getName();
        holder.titleText.setText(text);
        // Status "1" selects the finished style; getStatus() must be non-null, or equals throws.
        boolean isFinish = event.getStatus().equals("1");
        if (isFinish) {
            holder.titleText.getPaint().setFlags(holder.titleText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 灰色文字加删除线
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.text_subtitle));
            holder.container.setBackgroundResource(R.drawable.bg_event_finish_selector);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.text_subtitle));
        } else {

            holder.titleText.setTextColor(activity.getResources().getColor(R.color.text_black));
            holder.titleText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.container.setBackgroundResource(R.drawable.bg_event_selector);
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.text_major));
        }
    }

    /**
     * True only when this event has status "1" and the previous row has status "0". For statuses
     * [0, 0, 1, 1] only position 2 qualifies, and position 0 never does. The "1".equals form makes
     * a null status count as false, and any exception from get or the cast is caught and gives
     * false.
     */
    private boolean isFinishBoundary(Event event, int position) {
        if (position > 0) {
            try {
                Event prevEvent = (Event) dataList.get(position - 1);
                boolean current = "1".equals(event.getStatus());
                boolean prev = "0".equals(prevEvent.getStatus());
                if (current && prev) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 刷新Item的接口
    public void updateItem(Event event) {
        // Linear scan with no break, so if ids repeat the last match is replaced; the event keeps
        // its position, and nothing happens if no id matches.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            Event e = (Event) dataList.get(i);
            if (e.getId().equals(event.getId())) {
                position = i;
            }
        }
        if (position != -1) {
            dataList.set(position, event);
            notifyDataSetChanged();
        }
    }

    // 删除Item的接口
    public void removeItem(String eventId) {
        // As in updateItem, the last matching index wins; position is an int, so remove(int) drops
        // that index.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            Event e = (Event) dataList.get(i);
            if (e.getId().equals(eventId)) {
                position = i;
            }
        }
        if (position != -1) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List data) {
        setDataList(data);
    }

    @Override
    public void addData(List data) {
        // Type 1 advances mPage before appending, even when data is empty; other types only
        // append.
        if (type == 1) {
            mPage = mPage + 1;
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their views cached in the tag, and later binds reuse the
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_event, parent, false);
            holder = new ViewHolder();
            holder.badge = (TextView) convertView.findViewById(R.id.badge);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Event event = (Event) dataList.get(position);
        bindItem(holder, event);
        // 绑定分隔条(未完成下是已完成内容)
        if (isFinishBoundary(event, position)) {
            mFinishPosition = position;
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        Logger.debug("EventAdapter", "position:" + position + ",mFinishPosition:" + mFinishPosition);
        final RelativeLayout layout = holder.container;

        // 设置点击对勾的事件
        holder.icon.setOnClickListener(new FinishClickListener(this, (RelativeLayout) layout, event));

        // 设置当前item信息
        holder.timeText.setText(TimeUtils.formatDateTime(event.getStartTime()));
        // The status slot shows the user's name; getUserInfo() must be non-null.
        String user = event.getUserInfo().getUname();
        holder.statusText.setText(user);
        return convertView;
    }

    @Override
    public String getPullDownText() {
        String url = "";
        // Type 1 reloads page 1 and puts mPage back to 2; types 2 and 3 are single lists keyed by
        // ownerId; any other type returns the initial value.
        switch (type) {
            case 1:
                if (mPage > 2) {
                    mPage = 2;
                }
                url = CrmApi.getEventList(1);
                break;
            case 2:
                url = CrmApi.getBusinessEvents(ownerId);
                break;
            case 3:
                url = CrmApi.getClientEvents(ownerId);
                break;
        }
        return url;
    }

    @Override
    public String getPullUpText() {
        String url = "";
        // Only type 1 pages; for every other type the initial value is returned.
        switch (type) {
            case 1:
                url = CrmApi.getEventList(mPage);
                break;
        }
        return url;
    }

    @Override
    public JsonParser getEmptyInfo() {
        // Each call returns a new EventParser.
        return new EventParser();
    }

    // 全部清空
    @Override
    public void notifyChanged() {
        // Clears every row; nothing is reloaded here.
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 事件点击进入详细页面
     */
    @Override
    public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {
        // The item comes from the list's own adapter, so arg2 counts any header rows the list
        // adds, and a header's item may be null, which the check skips.
        Adapter listAdapter = (Adapter) parent.getAdapter();
        Object object = listAdapter.getItem(arg2);
        if (object != null) {
            Event event = (Event) object;
            Intent intent = new Intent(activity, EventDetailActivity.class);
            intent.putExtra("INTENT_OBJECT", event);
            activity.startActivity(intent);
        }
    }
}
