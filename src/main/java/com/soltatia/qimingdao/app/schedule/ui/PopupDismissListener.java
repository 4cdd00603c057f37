/*
 * Restores the title's down-arrow icon when the month popup closes, undoing the up arrow that
 * showMonthPopup sets while the popup is open.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.widget.PopupWindow;

import com.soltatia.qimingdao.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    PopupDismissListener(TodayActivity todayactivity) {
        activity = todayactivity;
    }

    @Override
    public void onDismiss() {
        activity.helper.titleIcon = R.drawable.icon_arrow_down;
        activity.helper.refresh();
    }
    final TodayActivity activity;
}
