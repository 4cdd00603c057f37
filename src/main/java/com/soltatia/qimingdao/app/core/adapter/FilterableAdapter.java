/*
 * Contact-book adapter built on SingleSelectAdapter that adds in-memory name search and picks its
 * load URL by type. filter keeps the first full list in allItems and swaps dataList for the
 * matches. Later searches therefore run against that cached original, not against the previous
 * result.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.app.contact.api.ContactRequest;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.profile.request.UserRequest;
import com.soltatia.qimingdao.util.SessionStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 联系人电话本adapter
 */
public class FilterableAdapter extends SingleSelectAdapter {
    protected List allItems;

    protected int type;

    public FilterableAdapter(Activity activity, List dataList, int type) {
        super(activity, dataList, null, type);
        this.type = type;
    }

    /**
     * 方便搜索直接筛选
     */
    public void filter(String query) {
        // The first call snapshots the current list, and later calls reuse it, so narrowing and
        // then widening the query restores earlier matches. Whoever loads new data must reset
        // allItems, or the old snapshot is searched.
        if (allItems == null) { // 缓存所有的联系人数据
            allItems = dataList;
        }
        List filtered = new ArrayList<Marker>();

        String val = query.toLowerCase(Locale.getDefault());
        for (int i = 0; i < allItems.size(); i++) {
            UserModel model = (UserModel) allItems.get(i);
            String str = model.getUname().toLowerCase(Locale.getDefault());
            // The match ignores case and works both ways. Query "ann" matches name "joanna", and
            // query "joanna x" matches name "joanna" because the name sits inside the query. An
            // empty query matches every name.
            if (str.contains(val) || val.contains(str)) {
                filtered.add(allItems.get(i));
            }
        }
        dataList = filtered;
        notifyDataSetChanged();
    }

    @Override
    public String getPullDownText() {
        // Type 2 loads from the contact entry path. Any other type loads the signed-in user's
        // following list, using the session's user id.
        return type == 2 ? ContactRequest.getEntryPath() : UserRequest.getFollowingList(SessionStore.getUserId(activity));
    }

    @Override
    public String getPullUpText() {
        return null;
    }
}
