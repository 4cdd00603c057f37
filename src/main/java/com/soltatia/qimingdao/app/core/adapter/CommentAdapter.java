/*
 * Adapts UserListAdapter to a user search keyed by userId. It reuses the parent's rows but hides
 * each row's follow divider, and it builds the refresh and load-more request strings through
 * UserRequest.searchUser.
 */
package com.soltatia.qimingdao.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.profile.request.UserRequest;

import java.util.List;

/**
 * 搜人界面使用的适配器
 */
public class CommentAdapter extends UserListAdapter {

    private String userId;

    public CommentAdapter(Activity context, List users, String userId) {
        super(context, users);
        this.userId = userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View followDivider = view.findViewById(R.id.follow_divider);
        followDivider.setVisibility(View.GONE);
        return view;
    }

    @Override
    public String getPullDownText() {
        return UserRequest.searchUser(userId, 0, 0, 0);
    }

    @Override
    public String getPullUpText() {
        // Passes userIdOf the last loaded item where the pull-down text passes 0, so a load-more
        // request is anchored at the end of the current list.
        return UserRequest.searchUser(userId, 0, userIdOf(getItem(getCount() - 1)), 0);
    }

}
