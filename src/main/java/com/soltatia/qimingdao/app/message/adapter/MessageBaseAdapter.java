/*
 * Base adapter for notice lists: subclasses supply the request URLs and tap handling, while this
 * class replaces or appends the Notice list and binds rows. Each row comes from message_item and
 * keeps its views in a MessageViewHolder tag, so recycled rows skip inflation and lookups.
 */
package com.soltatia.qimingdao.app.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.message.model.Notice;
import com.soltatia.qimingdao.app.message.parser.NoticeJsonParser;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.util.List;

public abstract class MessageBaseAdapter extends BaseListAdapter {

    public MessageBaseAdapter(Activity activity, List list) {
        super(activity, list);
    }

    /**
     * Returns a Notice's server id, which subclasses use as the paging cursor; any other item type
     * fails the cast.
     */
    public int getItemId2(Object object) {
        return ((Notice) object).getId();
    }

    @Override
    public void setData(List list) {
        setDataList(list);
    }

    /**
     * Appends a further page to the loaded notices and redraws the list, unlike setData, which
     * replaces it.
     */
    @Override
    public void addData(List list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void notifyChanged() {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached as the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.message_item, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.count = (TextView) convertView.findViewById(R.id.tv_message_count);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        Notice notice = (Notice) getItem(position);

        holder.title.setText(notice.getBody());

        String time = TimeUtils.formatFriendlyTime(activity, notice.getCreateTime());
        holder.time.setText(time);

        // Built-in apps have a local icon; others load their logo from the server
        if (notice.getIconRes() == null) {
            AppContext.getImageLoader().displayImage(notice.getSystemLogo(), holder.avatar, AppContext.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(notice.getIconRes());
        }

        // A nonzero badge shows the count, so 3 appears as "3" on the tag_small background; zero
        // clears the text and switches to the msg_new_dot background.
        if (notice.getBadgeCount() != 0) {
            holder.count.setText(notice.getBadgeCount() + "");
            holder.count.setBackgroundResource(R.drawable.tag_small);
        } else {
            holder.count.setText("");
            holder.count.setBackgroundResource(R.drawable.msg_new_dot);
        }

        return convertView;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new NoticeJsonParser();
    }
}
