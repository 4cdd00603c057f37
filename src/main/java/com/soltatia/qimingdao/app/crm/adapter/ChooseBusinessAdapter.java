/*
 * Paged business list with a check box on each row for picking several businesses. selectedItems
 * is the selection. getView sets each box from membership in it, and onItemClick flips both the
 * row's box and the membership, so the two agree when the row is redrawn. pageNo works like the
 * paged mode of BusinessListAdapter: pull-down loads page 1 and resets it to 2, and addData moves
 * it forward.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.parser.BusinessParser;
import com.soltatia.qimingdao.app.crm.model.Business;

import java.util.ArrayList;
import java.util.List;

public class ChooseBusinessAdapter extends BaseListAdapter {

    /**
     * setSelectedItems replaces this list and getSelectedItems returns it as is, so the caller and
     * the adapter share one list. contains and remove depend on how Business defines equality.
     */
    private List selectedItems = new ArrayList();

    private int pageNo = 2;

    public ChooseBusinessAdapter(Activity activity, List data) {
        super(activity, data);
    }

    @Override
    public void setData(List data) {
        setDataList(data);
    }

    @Override
    public void addData(List data) {
        // Every append moves the next pull-up page forward by one, for example from 2 to 3.
        pageNo++;
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedItems(List selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseBusinessHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false gives the row the list's layout params without
            // attaching it.
            convertView = inflater.inflate(R.layout.list_item_choose_business, parent,
                    false);
            holder = new ChooseBusinessHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_btn);

            convertView.setTag(holder);
        } else {
            holder = (ChooseBusinessHolder) convertView.getTag();
        }

        Business business = (Business) dataList.get(position);

        holder.nameView.setText(business.getName());

        // The checked state comes from the selection, not from the recycled view, so scrolling
        // cannot carry a tick to another row.
        boolean flag = selectedItems.contains(business);
        holder.checkBox.setChecked(flag);

        return convertView;
    }

    @Override
    public String getPullDownText() {
        String api = null;
        if (pageNo > 2) {
            pageNo = 2;
        }
        api = CrmApi.getBusinessList(1);
        return api;
    }

    @Override
    public String getPullUpText() {
        return CrmApi.getBusinessList(pageNo);
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new BusinessParser();
    }

    @Override
    public void notifyChanged() {
    }

    public List getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onItemClick(AdapterView view, View convertView, int pos, long id) {
        Adapter adapter = view.getAdapter();
        Object item = adapter.getItem(pos);
        if(item != null) {
            // The clicked row's box is toggled in place, so this click needs no redraw of the
            // list.
            CheckBox clip = (CheckBox) convertView.findViewById(R.id.select_btn);
            clip.toggle();
            Log.e("ChooseBusinessAdapter", "position:" + pos);
            Business business = (Business) item;
            if (selectedItems.contains(business)) {
                selectedItems.remove(business);
            } else {
                selectedItems.add(business);
            }
        }
    }
}
