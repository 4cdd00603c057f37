/*
 * Adapter for a list of Business records: either the paged list of all businesses or the
 * businesses of the client given by clientKey. It builds rows through BusinessViewHolder and
 * supplies the pull-down and pull-up addresses. It keeps pageNo so that pull-up asks for the next
 * page; addData advances it and pull-down puts it back. A row click opens BusinessDetailActivity
 * with the item, and updateItem and removeItem patch rows by id.
 */
package com.soltatia.qimingdao.app.crm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.app.crm.model.Business;
import com.soltatia.qimingdao.app.crm.model.Event;
import com.soltatia.qimingdao.app.crm.model.Member;
import com.soltatia.qimingdao.app.crm.parser.BusinessParser;
import com.soltatia.qimingdao.app.crm.ui.BusinessDetailActivity;
import com.soltatia.qimingdao.util.StringHelper;
import com.soltatia.qimingdao.util.TimeUtils;

import java.util.List;

public class BusinessListAdapter extends BaseListAdapter {

    private String clientKey;

    /**
     * 列表类型：2 为分页的全部业务，其他为某客户的业务
     */
    private int listType;

    /**
     * Next page that pull-up asks for in paged mode. It starts at 2 because pull-down always loads
     * page 1. Example: pull-down asks for page 1, pull-up asks for 2, addData moves it to 3, and
     * the next pull-up asks for 3.
     */
    private int pageNo = 2;

    public BusinessListAdapter(Activity activity, List data, int listType,
                               String clientKey) {
        super(activity, data);
        this.listType = listType;
        this.clientKey = clientKey;
    }

    /**
     * Replaces the first row whose id equals newItem's id and redraws; with no match nothing
     * changes. newItem's id must not be null, as equals is called on it.
     */
    public void updateItem(Business newItem) {
        int findIndex = -1;
        for(int i = 0; i < dataList.size(); i++) {
            Business item = (Business) dataList.get(i);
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
     * Removes the first row with this id, or does nothing if none matches; id must not be null,
     * since equals is called on it.
     */
    public void removeItem(String id) {
        int findIndex = -1;
        for(int i = 0; i < dataList.size(); i++) {
            Business item = (Business) dataList.get(i);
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
    }

    @Override
    public void addData(List data) {
        // Only the paged list advances. The client list loads whole on pull-down and has no pull-up.
        if (listType == 2) {
            pageNo++;
        }
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessViewHolder holder;
        // A recycled row already carries its holder in the tag, so view lookups happen only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_business,
                    null);
            holder = new BusinessViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.amountView = (TextView) convertView.findViewById(R.id.item_amount);
            holder.tagsView = (TextView) convertView.findViewById(R.id.item_tags);
            holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.item_extra_layout);
            holder.statusView = (TextView) convertView.findViewById(R.id.item_status_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_status_date);
            convertView.setTag(holder);
        } else {
            holder = (BusinessViewHolder) convertView.getTag();
        }

        Business business = (Business) dataList.get(position);

        holder.titleView.setText(StringHelper.trimNullable(business.getName()));

        // An empty money type, or the literal text "null", gets a default prefix. The default is
        // written back into the Business, so later reads see it too.
        if(TextUtils.isEmpty(business.getMoneyType()) || business.getMoneyType().equals("null")) {
            business.setMoneyType("\uffe5");
        }
        String subtitle = business.getMoneyType() + StringHelper.abbreviateCount(business.getMoney());
        holder.subtitleView.setText(subtitle);
        // amountView shows the current stage's content, not the money; getCurrentStage() must be
        // non-null here.
        holder.amountView.setText(StringHelper.trimNullable(business.getCurrentStage().getContent()));

        List customers = business.getCustomers();
        if (customers != null) {
            StringBuilder namesBuilder = new StringBuilder();
            for (int i = 0; i < customers.size(); i++) {
                String name = ((Member) customers.get(i)).getName();
                // Each name is followed by a space, so customers A and B give "A B " with a
                // trailing space.
                namesBuilder.append(name + " ");
            }
            holder.tagsView.setText(namesBuilder);
        } else {
            // The text is cleared explicitly because a recycled row may still show another
            // business's names.
            holder.tagsView.setText("");
        }

        boolean showExtra = business.getAction() != null;
        if(showExtra) {
            holder.extraLayout.setVisibility(View.VISIBLE);
            Event action = business.getAction();
            // Status "1" means the action is done.
            boolean isDone = action.getStatus().equals("1");
            holder.checkBox.setChecked(isDone);
            holder.statusView.setText(action.getName());
            if(isDone) {
                // setFlags replaces all paint flags, so each branch sets its own flags and color;
                // otherwise a recycled row could keep another item's strike-through or color.
                holder.statusView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                int color = activity.getResources().getColor(R.color.listitem_subtitle_color);
                holder.statusView.setTextColor(color);
            }
            else {
                holder.statusView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                int color = activity.getResources().getColor(R.color.listitem_subtitle_color2);
                holder.statusView.setTextColor(color);
            }
            holder.dateView.setText(TimeUtils.formatDateOnly(action.getCtime()));
        }
        else {
            // A business without an action hides the whole action area.
            holder.extraLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public String getPullDownText() {
        String api;
        if (listType == 2) {
            // pageNo never drops below 2, so this resets any advanced counter to 2 while page 1 is
            // reloaded.
            if (pageNo > 2) {
                pageNo = 2;
            }
            api = CrmApi.getBusinessList(1);
        } else {
            api = CrmApi.getClientBusiness(clientKey);
        }
        return api;
    }

    @Override
    public String getPullUpText() {
        String api;
        if (listType == 2) {
            api = CrmApi.getBusinessList(pageNo);
        } else {
            // A client's business list has no further page, so an empty address is returned.
            api = "";
        }
        return api;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new BusinessParser();
    }

    @Override
    public void notifyChanged() {
        // Empties the rows and redraws; pageNo is left as it is.
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView view, View convertView, int pos, long id) {
        // The item is taken from the view's adapter at pos, not from dataList, and must be a
        // Marker; it is passed under the key INTENT_OBJECT.
        Marker item = (Marker) ((Adapter) view.getAdapter()).getItem(pos);
        if(item != null) {
            Intent intent = new Intent(activity, BusinessDetailActivity.class);
            intent.putExtra("INTENT_OBJECT", item);
            activity.startActivity(intent);
        }
    }
}
