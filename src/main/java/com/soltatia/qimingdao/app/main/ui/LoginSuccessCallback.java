/*
 * Handles a successful login response. It records the user id, name and token in preferences and
 * the session store, finishes the first activity in LoginActivity's stack, then calls loadSpaces
 * to fetch the user's spaces. An empty response shows a toast.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.app.Activity;
import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.main.model.NamedItem;
import com.soltatia.qimingdao.prefs.PrefsHelper;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class LoginSuccessCallback extends ResponseListener {

    private final String userName;
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity, Context context, JsonParser parser, String userName) {
        super(context, parser);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onEmpty() {
        activity.showToast(2131492985);
    }

    @Override
    public void onData(List data) {
        NamedItem ni = (NamedItem) data.get(0);
        // Stored as id and user name separated by a comma; for example, count 42 and name user1
        // give "42,user1".
        String loginuser = ni.getCount() + "," + userName;
        PrefsHelper.putString2(activity.activity, "loginuser", loginuser);
        PrefsHelper.setAccount(activity.activity, userName);

        long lastLoginTime = System.currentTimeMillis();
        // Packs name, url and the current time in milliseconds, separated by commas, for example
        // "t,u,<millis>".
        String token = ni.getName() + "," + ni.getUrl() + "," + lastLoginTime;
        PrefsHelper.putString2(activity.activity, "access_token", token);

        SessionStore.setUserId(ni.getCount(), activity.activity);
        SessionStore.setToken(ni.getName(), activity.activity);

        LoginActivity loginActivity = (LoginActivity) context;
        ((Activity) LoginActivity.getActivityStack().get(0)).finish();

        // Continues the login flow on this LoginActivity after the stack entry is finished.
        activity.loadSpaces();
    }
}
