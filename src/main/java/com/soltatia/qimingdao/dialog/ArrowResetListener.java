/*
 * Restores the down arrow on the right side of a TextView anchor when the popup opened from that
 * anchor is dismissed.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltatia.qimingdao.R;

class ArrowResetListener implements PopupWindow.OnDismissListener {
    /**
     * Must be a TextView, because onDismiss casts it and would throw otherwise.
     */
    private final View anchorView;

    ArrowResetListener(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        // 将箭头向下
        ((TextView) anchorView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }
}
