/*
 * Handles the server reply to a group-chat creation request. An empty reply shows a failure toast.
 * Otherwise the first element is taken as the new group and announced over the websocket service
 * when it is running. The callback then opens ChatActivity on the group, broadcasts a group-change
 * action and closes the creating screen.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.chat.model.ChatGroup;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.List;

class CreateGroupChatCallback extends ResponseListener {

    final CreateGroupChatActivity activity;

    /**
     * Name chosen by the caller, sent in the websocket notice next to the group's own name and id.
     */
    private final String           groupName;

    CreateGroupChatCallback(CreateGroupChatActivity activity, Context context, JsonParser parser,
            String groupName) {
        super(context, parser);
        this.activity = activity;
        this.groupName = groupName;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(activity.activity, activity.getString(R.string.group_create_failed_tip), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onData(List data) {
        // onData relies on the list holding at least one element.
        ChatGroup group = (ChatGroup) data.get(0);

        if (MainTabActivity.webSocketService != null) {
            MainTabActivity.webSocketService.notifyGroupCreated(group.getName(), group.getGid(), groupName);
        }

        Intent intent = new Intent(activity.activity, ChatActivity.class);
        intent.putExtra("START_FOR_INT", 0);
        intent.putExtra("INTENT_OBJECT", group);
        activity.startActivity(intent);

        Intent localIntent = new Intent();
        localIntent.setAction("com.soltatia.qimingdao.action.RECEIVER_GROUP_CHANGE");
        activity.sendBroadcast(localIntent);
        // Finishing after startActivity leaves the new chat in place of the creation screen.
        activity.finish();
    }
}
