/*
 * Client list with a check box on each row for picking several clients, loaded by one pull-down
 * request with no pull-up page. selectedClients holds the picks: getView ticks a row when its
 * client is in the list, and onItemClick toggles both the clicked row's box and the membership.
 * setSelectedClients can swap in a list, and getSelectedClients reads it back.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.parser.ClientParser;
import com.soltatia.qimingdao.app.crm.model.Client;
import com.soltatia.qimingdao.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseClientAdapter extends BaseListAdapter {

    /**
     * Starts empty. After setSelectedClients it is the caller's own list object, so changes made
     * here show up there. Membership tests rely on how Client defines equality.
     */
    private List selectedClients;

    public ChooseClientAdapter(Activity activity, List data) {
        super(activity, data);
        selectedClients = new ArrayList();
    }

    @Override
    public void setData(List data) {
        setDataList(data);
    }

    @Override
    public void addData(List data) {
        // Appends without any page counter.
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedClients(List selectedClients) {
        this.selectedClients = selectedClients;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseClientHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_choose_client,
                    parent, false);
            holder = new ChooseClientHolder();
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.item_image);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_event);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_event_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ChooseClientHolder) convertView.getTag();
        }
        Client client = (Client) getItem(position);
        holder.nameView.setText(client.getName());
        // The shared image loader, with the app's avatar options, loads this client's avatar into
        // the reused image view.
        AppContext.getImageLoader().displayImage(client.getAvatarBig(),
                holder.avatarView, AppContext.getAvatarOptions());

        // The row is ticked from the selection on every bind, so a reused row never keeps another
        // client's state.
        boolean flag = selectedClients.contains(client);
        holder.checkBox.setChecked(flag);

        return convertView;
    }

    @Override
    public String getPullDownText() {
        // Always asks for page 0; getPullUpText returns null, so there is no further page address.
        return CrmApi.getClientList(0);
    }

    @Override
    public String getPullUpText() {
        return null;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new ClientParser();
    }

    @Override
    public void notifyChanged() {
    }

    public List getSelectedClients() {
        return selectedClients;
    }

    @Override
    public void onItemClick(AdapterView view, View convertView, int pos, long id) {
        Logger.debug("ChooseClientAdapter", "position:" + pos);
        Adapter adapter = view.getAdapter();
        Object item = adapter.getItem(pos);
        if(item != null) {
            // The clicked row's box is toggled directly. The membership change below keeps getView
            // in agreement when the row is redrawn.
            CheckBox clip = (CheckBox) convertView.findViewById(R.id.item_event_checkbox);
            clip.toggle();
            Client client = (Client) item;
            Logger.debug("ChooseClientAdapter", "position" + pos + " " + client.getName());
            if (selectedClients.contains(client)) {
                selectedClients.remove(client);
            } else {
                selectedClients.add(client);
            }
        }
    }
}
