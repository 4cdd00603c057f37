/*
 * Forwards every popup dismissal to the list activity's helper through onPopupDismiss.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.widget.PopupWindow;

class ChatListDismissListener implements PopupWindow.OnDismissListener {

    final ChatListActivity activity;

    ChatListDismissListener(final ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.helper.onPopupDismiss();

    }
}
