/*
 * Finishes leaving a group once the server accepts. If the websocket service is running, it is
 * told to delete the group when the user owns it, or to drop the user otherwise. The group is then
 * removed locally, a group-change broadcast goes out and both the chat and info screens close.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class GroupQuitCallback extends DefaultResponseListener {

    final GroupQuitClickListener owner;

    GroupQuitCallback(GroupQuitClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if ( owner.activity.isOwner ) {
            if ( MainTabActivity.webSocketService != null ) {
                MainTabActivity.webSocketService.deleteGroup(owner.activity.groupId);
            }
        } else {
            if ( MainTabActivity.webSocketService != null ) {
                MainTabActivity.webSocketService.quitGroup(owner.activity.groupId, String.valueOf(SessionStore.getUserId()));
            }
        }
        // removedCount counts members taken off since the group loaded; with 5 members it becomes
        // 1 and the title shows "(4)".
        owner.activity.removedCount++;
        owner.activity.deleteGroupLocally();
        owner.activity.helper.title = owner.activity.getString(R.string.group_people) + "("
                + (owner.activity.group.getMembersNums() - owner.activity.removedCount) + ")";
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_GROUP_CHANGE");
        owner.activity.activity.sendBroadcast(intent);
        // ChatActivity.current must refer to an open chat here, since finish() is called on it.
        ChatActivity.current.finish();
        owner.activity.finish();
    }

    /**
     * A failed reply does nothing, so both screens stay open.
     */
    @Override
    public void onFailure() {
    }
}
