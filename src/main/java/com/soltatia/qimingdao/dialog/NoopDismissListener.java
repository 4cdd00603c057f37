/*
 * Dismiss listener that does nothing, for popups that need no cleanup when closed.
 */
package com.soltatia.qimingdao.dialog;

import android.widget.PopupWindow;

class NoopDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
        // Nothing
    }
}
