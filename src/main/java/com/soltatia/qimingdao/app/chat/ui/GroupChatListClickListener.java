/*
 * Opens the group chat list and finishes activity.activity right after, so going back from the
 * list does not return to it.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.view.View;

/*
 * 群聊列表点击监听（跳转群聊列表界面）
 */
class GroupChatListClickListener implements View.OnClickListener {

    final CreateGroupChatActivity activity;

    GroupChatListClickListener(final CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, GroupChatListActivity.class);
        activity.activity.startActivity(intent);
        activity.activity.finish();
    }
}
