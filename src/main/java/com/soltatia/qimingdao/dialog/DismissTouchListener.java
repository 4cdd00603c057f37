/*
 * Closes the shared popup on any touch and returns false, leaving the event unconsumed.
 */
package com.soltatia.qimingdao.dialog;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DialogUtil.popupWindow.dismiss();
        return false;
    }
}
