/*
 * Hides a suggestion list and its parent container whenever that parent is touched, and consumes
 * the event by returning true.
 */
package com.soltatia.qimingdao.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class HideListTouchListener implements View.OnTouchListener {
    private final ListView listView;

    HideListTouchListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View parent, MotionEvent event) {
        // Hiding both views is what closes the panel; it is shown again only by the next
        // toggleListView call.
        listView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).setVisibility(View.GONE);
        return true;
    }
}
