/*
 * Whatever broadcast it receives, this receiver passes the group-creation screen's side bar the
 * ListView inside its pull-to-refresh list. The add-user screen's receiver takes the same step.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

class CreateGroupChatReceiver extends BroadcastReceiver {

    final CreateGroupChatActivity activity;

    CreateGroupChatReceiver(CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.sideBar.setListView((ListView) this.activity.listView.getRefreshableView());
    }
}
