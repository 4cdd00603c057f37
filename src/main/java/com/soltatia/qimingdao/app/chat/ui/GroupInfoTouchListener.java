/*
 * Lets a tap on the member grid leave its edit mode.
 */
package com.soltatia.qimingdao.app.chat.ui;

import android.view.MotionEvent;
import android.view.View;

class GroupInfoTouchListener implements View.OnTouchListener {

    final GroupInfoActivity activity;

    GroupInfoTouchListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean bool = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Only while edit mode is on does a touch switch it off, redraw the grid and return
            // true. That consumes the touch so it does nothing else; otherwise the touch passes
            // through.
            if ( activity.adapter != null && activity.adapter.inEditMode ) {
                activity.adapter.inEditMode = false;
                activity.adapter.notifyDataSetChanged();
                bool = true;
            }
            break;
        }
        return bool;
    }
}
