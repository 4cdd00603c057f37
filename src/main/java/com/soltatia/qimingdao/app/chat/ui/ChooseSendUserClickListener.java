/*
 * Popup menu action that builds an intent for ChooseSendUserActivity from activity.activity and
 * marks it with START_FOR_INT set to 1. It starts the activity through the list activity, then
 * dismisses the popup it belongs to.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.soltatia.qimingdao.app.core.ui.ChooseSendUserActivity;

/*
 *  选择发送用户列表点击监听,跳转选择发送用户Activity
 */
class ChooseSendUserClickListener implements View.OnClickListener {

    final ChatListActivity activity;
    private final PopupWindow popupWindow;

    ChooseSendUserClickListener(ChatListActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity,
                ChooseSendUserActivity.class);
        intent.putExtra("START_FOR_INT", 1);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }
}
