/*
 * Receives the result of the leave-group request started by DeleteUserClickListener. On success it
 * asks the shared web-socket service to drop the member, but only when that service exists. It
 * then removes the user from the adapter's member list and refreshes the list view. On failure it
 * only shows a toast.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.Context;
import android.widget.Toast;

import com.soltatia.qimingdao.app.chat.ui.GroupInfoActivity;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.ui.MainTabActivity;
import com.soltatia.qimingdao.net.DefaultResponseListener;

class DeleteUserTask extends DefaultResponseListener {
    final DeleteUserClickListener owner;
    private final UserModel user;

    DeleteUserTask(DeleteUserClickListener deleteUserClickListener, Context context, UserModel user) {
        super(context);
        owner = deleteUserClickListener;
        this.user = user;
    }

    @Override
    public void onSuccess() {
        GroupInfoActivity activity = (GroupInfoActivity) owner.owner.activity;
        if (MainTabActivity.webSocketService != null) {
            // The service takes the member id as a string, so the int uid is concatenated with an
            // empty string.
            MainTabActivity.webSocketService.removeMember(owner.owner.groupInfo.getGid(), user.getUid() + "");
        }
        // List.remove finds the entry through UserModel equality. If no element matches, nothing
        // is removed, and the list is still redrawn.
        owner.owner.members.remove(user);
        owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        Toast.makeText(owner.owner.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
