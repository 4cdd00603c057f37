/*
 * Client list whose rows show an avatar, a name and the client's current event with a done check
 * box. A group title from the client's prefix appears when the prefix differs from the row above.
 * Each event box gets a ClientCheckListener that flips the event's status on the server and
 * redraws this adapter on success. Pull-down loads page 0 and there is no pull-up. setData also
 * broadcasts a client-change action, updateItem and removeItem patch rows by id, and row clicks
 * open ClientDetailActivity.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.parser.ClientParser;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.ui.ClientDetailActivity;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;

import java.util.List;

public class ClientListAdapter extends BaseListAdapter implements View.OnClickListener {

    public ClientListAdapter(Activity activity, List data) {
        super(activity, data);
    }

    /**
     * Puts newItem in place of the first row with the same id and redraws; with no match nothing
     * changes. newItem's id must not be null.
     */
    public void updateItem(Client newItem) {
        int findIndex = -1;
        for(int i = 0; i < dataList.size(); i++) {
            Client item = (Client) dataList.get(i);
            if(newItem.getId().equals(item.getId())) {
                findIndex = i;
                break;
            }
        }
        if(findIndex != -1) {
            dataList.set(findIndex, newItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first row with this id, if any; id must not be null, as equals is called on it.
     */
    public void removeItem(String id) {
        int findIndex = -1;
        for(int i = 0; i < dataList.size(); i++) {
            Client item = (Client) dataList.get(i);
            if(id.equals(item.getId())) {
                findIndex = i;
                break;
            }
        }
        if(findIndex != -1) {
            dataList.remove(findIndex);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List data) {
        setDataList(data);
        // Each full replacement sends a broadcast with this action, so receivers registered for it
        // learn that the client list changed.
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_CLIENT_SIDE_CHANGE");
        activity.sendBroadcast(intent);
    }

    @Override
    public void addData(List data) {
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_client,
                    null);
            holder = new ClientViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout1);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.catagory_title);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.item_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_event_checkbox);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_event);
            convertView.setTag(holder);
        } else {
            holder = (ClientViewHolder) convertView.getTag();
        }

        Client client = (Client) dataList.get(position);

        AppContext.getImageLoader().displayImage(client.getAvatarBig(),
                holder.avatarView, AppContext.getAvatarOptions());

        holder.nameView.setText(client.getName());
        Event action = client.getEvent();
        if(action != null) {
            // "1" means done; the listener receives this state so it can request the opposite.
            boolean isDone = action.getStatus().equals("1");
            holder.checkBox.setChecked(isDone);
            // A new listener on every bind ties the box to this row's current event, so a recycled
            // row never acts on an earlier client's event.
            holder.checkBox.setOnClickListener(new ClientCheckListener(this, isDone, action));
            // Example: type content "Call" and name "Follow up" give "【Call】Follow up".
            String strInfo = "【" + action.getType().getContent() + "】" + action.getName();
            holder.statusView.setText(strInfo);
            if(isDone) {
                // setFlags replaces every paint flag, so both branches set flags and color to undo
                // whatever a recycled row had.
                holder.statusView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                int color = activity.getResources().getColor(R.color.listitem_subtitle_color);
                holder.statusView.setTextColor(color);
            }
            else {
                int color = activity.getResources().getColor(R.color.listitem_tips_text);
                holder.statusView.setTextColor(color);
                holder.statusView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
            holder.layout.setVisibility(View.VISIBLE);
        }
        else {
            // Clients without an event hide the whole event area.
            holder.layout.setVisibility(View.GONE);
        }
        // 与上一项分组不同时显示分组标题
        boolean newGroup = false;
        // Example: prefixes A, A, B show titles at rows 0 and 2 only, so equal prefixes must sit
        // next to each other to get one title per group.
        if (position == 0)
            newGroup = true;
        else {
            Client prevClient = (Client) getItem(position - 1);
            if (prevClient == null
                    || !prevClient.getPrefix().equals(client.getPrefix()))
                newGroup = true;
        }

        holder.titleView.setText(client.getPrefix());
        if (newGroup)
            holder.titleView.setVisibility(View.VISIBLE);
        else
            holder.titleView.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public String getPullDownText() {
        return CrmApi.getClientList(0);
    }

    @Override
    public String getPullUpText() {
        // No pull-up page exists; only page 0 is requested.
        return null;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new ClientParser();
    }

    @Override
    public void notifyChanged() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_event_checkbox) {
            enqueueRefreshRequest(RequestFactory.newGetRequest(CrmApi.changeEventStatus("", ""),
                    new ClientRemoveCallback(this, activity)), true);
        }
    }

    @Override
    public void onItemClick(AdapterView view, View convertView, int pos, long id) {
        // Opens the detail screen for the client that the view's adapter reports at pos, passed
        // under INTENT_OBJECT.
        Client item = (Client) ((Adapter) view.getAdapter()).getItem(pos);
        if(item != null) {
            Intent intent = new Intent(activity, ClientDetailActivity.class);
            intent.putExtra("INTENT_OBJECT", item);
            activity.startActivity(intent);
        }
    }
}
