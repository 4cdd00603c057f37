/*
 * Click handler for one popup text row. It closes the shared popup first, then reports the row's
 * fixed index and the tapped TextView to the caller.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;
import android.widget.TextView;

class ItemClickListener implements View.OnClickListener {
    private final TextItemListener listener;
    private final int itemIndex;

    ItemClickListener(TextItemListener listener, int itemIndex) {
        this.listener = listener;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtil.popupWindow != null) {
            DialogUtil.popupWindow.dismiss();
        }
        // This cast holds because buildTextItemLayout sets this listener only on each row's
        // TextView.
        TextView word = (TextView) v;
        listener.onTextItemSelected(itemIndex, word);
    }
}
