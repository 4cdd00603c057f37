/*
 * Popup menu action that opens the QR capture screen MipcaActivityCapture, then dismisses the
 * popup it was shown in.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/*
 * 扫一扫点击监听
 */
class ScanQrClickListener implements View.OnClickListener {

    final ChatListActivity activity;

    private final PopupWindow popupWindow;

    ScanQrClickListener(final ChatListActivity activity,
            final PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // 开始扫描
        Intent intent = new Intent(activity.activity, MipcaActivityCapture.class);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }
}
