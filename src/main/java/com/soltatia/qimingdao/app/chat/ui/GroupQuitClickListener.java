/*
 * On the confirming dialog button, this listener enqueues a GET request built from the group id
 * given at construction. GroupQuitCallback handles the reply and gets this listener so it can
 * reach the activity.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.DialogInterface;

import com.android.volley.toolbox.StringRequest;
import com.soltatia.qimingdao.net.RequestFactory;

class GroupQuitClickListener implements DialogInterface.OnClickListener {

    final GroupInfoActivity activity;

    private final String groupId;

    GroupQuitClickListener(GroupInfoActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        StringRequest request = RequestFactory.newGetRequest(groupId, new GroupQuitCallback(this, this.activity.activity));
        activity.enqueueRequest(request);
    }
}
