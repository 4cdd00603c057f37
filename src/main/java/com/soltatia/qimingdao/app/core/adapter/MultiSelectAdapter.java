/*
 * Contact list with checkboxes. The chosen users are held in the selected list rather than in the
 * views. getView redraws each checkbox from that list on every bind, and onItemClick toggles the
 * visible box and the list membership together. Callers can seed choices with setSelected before
 * display and read them back with getSelected. The load URL depends on type.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.adapter.BaseListAdapter;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.crm.api.CrmApi;
import com.soltatia.qimingdao.customview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选联系人
 */
public class MultiSelectAdapter extends BaseListAdapter {
    /**
     * Membership checks use contains and remove, so they rely on UserModel equality. The same list
     * object is kept from setSelected and returned by getSelected.
     */
    private List selected = new ArrayList<UserModel>();
    private int type;

    public MultiSelectAdapter(Activity activity, List dataList, int type) {
        super(activity, dataList);
        this.type = type;
    }

    @Override
    public void setData(List data) {
        setDataList(data);
    }

    @Override
    public void addData(List data) {
        // 暂时不需要实现
    }

    /**
     * 如果当前有选中的项目
     */
    public void setSelected(List selected) {
        // A null argument becomes an empty list, so later contains, add and remove calls always
        // have a list to work on.
        this.selected = selected != null ? selected : new ArrayList<UserModel>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_cell_contact_multiselect, null);
            holder = new ViewHolder();
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.multiselect_item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.multiselect_item_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.multiselect_item_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserModel user = (UserModel) dataList.get(position);
        String str = user.getAvatarBig();
        AppContext.getImageLoader().displayImage(str, holder.avatar, AppContext.getAvatarOptions());
        holder.nameView.setText(user.getUname());

        // The box is set on every bind because a recycled row's checkbox still holds the previous
        // user's state.
        boolean isChecked = selected.contains(user);
        holder.checkBox.setChecked(isChecked);

        return convertView;
    }

    @Override
    public String getPullDownText() {
        // Type 0 lists users from the CRM API. Any other value uses the contact entry path.
        return type == 0 ? CrmApi.getUsers() : ContactRequest.getEntryPath();
    }

    @Override
    public String getPullUpText() {
        return null;
    }

    @Override
    public JsonParser getEmptyInfo() {
        return new UserParser();
    }

    public List getSelected() {
        return selected;
    }

    @Override
    public void notifyChanged() {
        // no op
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        UserModel user = (UserModel) adapter.getItem(position);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.multiselect_item_checkBox);
        // The box toggle and the list update must stay paired, or the next getView would redraw
        // the box from a selected list that disagrees with it.
        checkBox.toggle();

        if (selected.contains(user)) {
            selected.remove(user);
        } else {
            selected.add(user);
        }
    }
}
