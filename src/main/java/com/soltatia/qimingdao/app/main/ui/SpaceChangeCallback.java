/*
 * Handles the user-info response for MainTabActivity. It saves the session from the UserModel and
 * binds the web socket. When built with notifyChange, it also broadcasts RECEIVER_CHANGE_SPACE,
 * which SpaceChangeReceiver handles in MsgListActivity.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class SpaceChangeCallback extends ResponseListener {

    final MainTabActivity activity;
    /**
     * Set only by the constructor; decides whether the change broadcast is sent.
     */
    private final boolean notifyChange;

    SpaceChangeCallback(MainTabActivity activity, Context context,
                        JsonParser parser, boolean notifyChange) {
        super(context, parser);
        this.activity = activity;
        this.notifyChange = notifyChange;

    }

    @Override
    public void onData(List result) {
        UserModel userModel = (UserModel) result.get(0);
        // A null first element skips saving, binding and broadcasting alike.
        if (userModel != null) {
            activity.saveUserSession(userModel);
            activity.bindWebSocket();
            if (notifyChange) {
                Intent intent = new Intent("RECEIVER_CHANGE_SPACE");
                activity.sendBroadcast(intent);
            }
        }
    }
}
