/*
 * Handles the space-list response after login. It stores the first space and the whole list in the
 * session store, then opens either the main tabs or a project screen and finishes the login
 * activity. An empty response shows a toast instead.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.ChatDetail;
import com.soltatia.qimingdao.app.main.model.Tag;
import com.soltatia.qimingdao.app.project.ui.ProjectTabActivity;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class FirstLoginCallback extends ResponseListener {

    final LoginActivity activity;

    FirstLoginCallback(LoginActivity activity, Context context, JsonParser parser) {
        super(context, parser);
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        // Fixed resource id handed to showToast; LoginSuccessCallback.onEmpty passes the same
        // value.
        activity.showToast(2131492985);
    }

    @Override
    public void onData(List data) {
        // The first element becomes the current space, and get(0) throws on an empty list.
        ChatDetail item = (ChatDetail) data.get(0);
        SessionStore.setSpace(item, activity.activity);
        SessionStore.setSpaceList(data, activity.activity);

        Intent intent = new Intent();
        // A member count of zero or an empty member list routes to MainTabActivity with
        // is_need_load set. Otherwise the first member Tag supplies the code and label of the
        // project that ProjectTabActivity opens.
        if (item.getMemberCount() == 0 || item.getMembers().isEmpty()) {
            intent.setClass(activity.activity, MainTabActivity.class);
            intent.putExtra("is_need_load", true);
        } else {
            List tags = item.getMembers();
            if (!tags.isEmpty()) {
                Tag tag = (Tag) tags.get(0);
                intent.setClass(activity.activity, ProjectTabActivity.class);
                intent.putExtra("START_FOR_INT", 0);
                intent.putExtra("INTENT_INT", tag.getCode());
                intent.putExtra("INTENT_STR", tag.getLabel());
            }
        }
        // The first-login flag is written on both branches, before the new activity starts and
        // this one finishes.
        PrefsHelper.putBoolean2(activity.activity, "is_first_login", true);
        activity.activity.startActivity(intent);
        activity.activity.finish();
    }
}
