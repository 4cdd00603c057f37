/*
 * Popup menu action that starts CreateGroupChatActivity, using activity.activity as the intent
 * context, and then dismisses the popup it was shown in.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/*
 * 创建群聊点击监听器
 */
class CreateGroupChatClickListener implements View.OnClickListener {
    final ChatListActivity activity;
    private final PopupWindow popupWindow;

    CreateGroupChatClickListener(final ChatListActivity activity,
            final PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent createIntent = new Intent(activity.activity,
                CreateGroupChatActivity.class);
        activity.startActivity(createIntent);
        popupWindow.dismiss();
    }
}
