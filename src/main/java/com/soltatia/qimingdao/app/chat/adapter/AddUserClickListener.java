/*
 * Opens AddUserActivity when clicked. It passes the adapter's group and its canEdit flag as the
 * is_create extra, and starts the activity for a result with request code 5 on the adapter's
 * activity, so the result comes back to that activity.
 */
package com.soltatia.qimingdao.app.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.soltatia.qimingdao.app.chat.ui.AddUserActivity;

class AddUserClickListener implements View.OnClickListener {
    final GroupMemberAdapter owner;

    AddUserClickListener(GroupMemberAdapter groupMemberAdapter) {
        owner = groupMemberAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.activity, AddUserActivity.class).putExtra("group", owner.groupInfo);
        i.putExtra("is_create", owner.canEdit);
        owner.activity.startActivityForResult(i, 5);
    }
}
