/*
 * Picker list that mixes contact groups and individual users, and returns the tapped one to the
 * calling activity. setData replaces the items in place, then loadContacts requests the following
 * list, and LoadCallback appends those users after them. filter searches both kinds, users by name
 * and groups by title. onItemClick returns the tapped item and finishes. The pull-down URL and
 * parser follow type: type 2 uses the contact entry path with UserParser, and other types use the
 * domain URL with FollowGroupParser.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltatia.qimingdao.AppContext;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.core.parser.UserParser;
import com.soltatia.qimingdao.app.profile.model.FollowGroup;
import com.soltatia.qimingdao.app.profile.parser.FollowGroupParser;
import com.soltatia.qimingdao.app.profile.request.UserRequest;
import com.soltatia.qimingdao.customview.RoundedImageView;
import com.soltatia.qimingdao.net.RequestFactory;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通用联系人适配器
 */
public class PickerAdapter extends FilterableAdapter {
    public PickerAdapter(Activity activity, List dataList, int type) {
        super(activity, dataList, type);
    }

    /**
     * Fetches the current user's following list whatever the type. The callback appends, so this
     * must run after the list has been reset.
     */
    private void loadContacts() {
        String url = UserRequest.getFollowingList(SessionStore.getUserId(activity));
        enqueueRequest(RequestFactory.newGetRequest(url, new LoadCallback(this, activity, new UserParser())));
    }

    @Override
    public void filter(String query) {
        if (allItems == null) { // 缓存所有数据
            allItems = dataList;
        }
        List filtered = new ArrayList<Marker>();

        String val = query.toLowerCase(Locale.getDefault());
        String str = "";
        for (int i = 0; i < allItems.size(); i++) {
            Object obj = allItems.get(i);
            // Uses the same two-way, case-ignoring test as FilterableAdapter, applied to the user
            // name or the group title.
            if (obj instanceof UserModel) {
                UserModel user = (UserModel) obj;
                str = user.getUname().toLowerCase(Locale.getDefault());
            } else if (obj instanceof FollowGroup) {
                FollowGroup followGroup = (FollowGroup) obj;
                str = followGroup.getTitle().toLowerCase(Locale.getDefault());
            }
            if (str.contains(val) || val.contains(str)) {
                filtered.add(allItems.get(i));
            }
        }
        dataList = filtered;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(List data) {
        // Dropping the snapshot makes the next filter rebuild it from the new items instead of
        // searching the old ones.
        allItems = null;
        // The existing list is cleared and refilled in place rather than replaced.
        dataList.clear();
        dataList.addAll(data);
        loadContacts();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null instead of an index error. onItemClick's instanceof checks
        // then match neither branch, and the activity just finishes.
        return dataList.size() == 0 ? null : dataList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_cell_contact, parent, false);
        }
        RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.contact_item_image);
        TextView name = (TextView) convertView.findViewById(R.id.contact_item_name);
        TextView major = (TextView) convertView.findViewById(R.id.contact_item_major);
        // The followed marker in the shared cell layout is hidden for both users and groups.
        convertView.findViewById(R.id.contact_item_followed).setVisibility(View.GONE);
        Object obj = getItem(position);

        if (obj instanceof UserModel) { // 联系人
            UserModel user = (UserModel) obj;
            name.setText(user.getUname());

            String str = StringHelper.trimNullable(user.getDepartment());
            // An empty trimmed department shows blank text rather than empty brackets. For
            // example, "Sales" is shown as "( Sales )".
            if ("".equals(str)) {
                major.setText(str);
            } else {
                major.setText("( " + str + " )");
            }
            AppContext.getImageLoader().displayImage(user.getAvatarBig(), avatar, AppContext.getAvatarOptions());

        } else if (obj instanceof FollowGroup) { // 联系人分组
            FollowGroup followGroup = (FollowGroup) obj;
            name.setText(followGroup.getTitle());
            AppContext.getImageLoader().displayImage("drawable://2130837917", avatar, AppContext.getAvatarOptions());
            // Clears any department text that a recycled user row left behind.
            major.setText("");
        }

        return convertView;
    }

    @Override
    public String getPullDownText() {
        return type == 2 ? ContactRequest.getEntryPath() : UserRequest.getDomain();
    }

    @Override
    public JsonParser getEmptyInfo() {
        return type == 2 ? new UserParser() : new FollowGroupParser();
    }

    @Override
    public void notifyChanged() {
        // After the base refresh, re-requests the following list, which LoadCallback appends to
        // the current items.
        super.notifyChanged();
        loadContacts();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        Object obj = adapter.getItem(position);
        Intent intent;
        if (obj instanceof UserModel) {
            UserModel user = (UserModel) obj;
            if (user != null) {
                intent = new Intent();
                intent.putExtra("INTENT_OBJECT", user);
                activity.setResult(Activity.RESULT_OK, intent);
            }
        } else if (obj instanceof FollowGroup) {
            FollowGroup followGroup = (FollowGroup) obj;
            intent = new Intent();
            intent.putExtra("INTENT_OBJECT", followGroup);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // The activity finishes even when no result was set, for example for a null item. The
        // caller then gets RESULT_CANCELED unless a result was set earlier.
        activity.finish();
    }
}
