/*
 * Handles a click on one member entry of GroupMemberAdapter. In edit mode it removes that member
 * from the group through a leave-group request; otherwise it opens the member's profile. Before
 * building the request, the removal path turns away the signed-in user's own entry and a device
 * with no network. The response goes to DeleteUserTask, which updates the adapter's member list.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.chat.api.ChatApi;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.app.main.ui.UserProfileActivity;
import com.soltatia.qimingdao.login.NetworkUtil;
import com.soltatia.qimingdao.util.SessionStore;
import com.soltatia.qimingdao.net.RequestFactory;

class DeleteUserClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;
    private final UserModel user;

    DeleteUserClickListener(GroupMemberAdapter groupMemberAdapter, UserModel user) {
        owner = groupMemberAdapter;
        this.user = user;
    }

    protected void deleteUser(UserModel user) {
        // Edit mode is switched off before the request is queued. Further taps on any member of
        // the same adapter then take the profile branch instead of issuing more removals.
        owner.inEditMode = false;
        StringRequest request = RequestFactory.newGetRequest(
                ChatApi.getLeaveGroupUrl(owner.groupInfo.getGid(), user.getUid()), new DeleteUserTask(this, owner.activity, user));
        owner.activity.enqueueRequestWithDialog(request, true);
    }

    @Override
    public void onClick(View v) {
        if (owner.inEditMode) {
            // Compares the member's uid with the session user id. A match only shows a toast
            // saying the user cannot remove themselves, and nothing is sent.
            if (user.getUid() == SessionStore.getUserId()) {
                Toast.makeText(owner.activity, "不能删除自己", Toast.LENGTH_SHORT).show();
            } else if (!NetworkUtil.isNetworkAvailable((owner.activity))) {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
            } else {
                deleteUser(user);
            }
        } else {
            // Outside edit mode the member's uid goes to UserProfileActivity under the INTENT_INT
            // key.
            Intent i = new Intent(owner.activity, UserProfileActivity.class);
            i.putExtra("INTENT_INT", user.getUid());
            owner.activity.startActivity(i);
        }
    }
}
