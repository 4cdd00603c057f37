/*
 * After the server accepts a rename, this callback reports the new name three ways. It sets the
 * activity result and sends an update-group broadcast, both carrying the name and a GroupAction
 * with the group id and name. It also notifies the websocket service when that is running.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.net.DefaultResponseListener;
import com.soltatia.qimingdao.websocket.model.GroupAction;

class RenameGroupCallback extends DefaultResponseListener {

    final NameGroupActivity activity;

    private final String    groupName;

    RenameGroupCallback(NameGroupActivity activity, Context context, String groupName) {
        super(context);
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_UPDATE_GROUP");
        GroupAction groupAction = new GroupAction();
        groupAction.setGid(activity.groupId);
        groupAction.setName(groupName);
        intent.putExtra("name", groupName);
        intent.putExtra("INTENT_OBJECT", groupAction);
        // One intent serves as both result and broadcast; the result is set before finish() so the
        // calling screen receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.sendBroadcast(intent);

        if ( MainTabActivity.webSocketService != null ) {
            MainTabActivity.webSocketService.renameGroup(activity.groupId, groupName);
        }

        activity.finish();
    }

    /**
     * On failure nothing is sent and the rename screen stays open.
     */
    @Override
    public void onFailure() {
    }
}
