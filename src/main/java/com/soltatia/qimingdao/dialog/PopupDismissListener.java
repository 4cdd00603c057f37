/*
 * When its dropdown closes, resets the title bar's title arrow (index 0) or subtitle arrow (any
 * other index) to point down, then refreshes the bar to redraw it.
 */
package com.soltatia.qimingdao.dialog;

import android.widget.PopupWindow;

import com.soltatia.qimingdao.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final int index;
    private final TitleBar popupHolder;

    PopupDismissListener(int index, TitleBar popupHolder) {
        this.index = index;
        this.popupHolder = popupHolder;
    }

    @Override
    public void onDismiss() {
        if (index == 0) {
            popupHolder.titleIcon = R.drawable.arrow_down;
        } else {
            popupHolder.subTitleIcon = R.drawable.arrow_down;
        }
        popupHolder.refresh();
    }
}
