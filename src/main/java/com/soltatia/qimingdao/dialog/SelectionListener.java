/*
 * Reads the picked row's value from its view tag, which WordListAdapter sets, and reports it only
 * when it differs from the current value, then closes the shared popup. Picking the current value
 * again leaves the popup open.
 */
package com.soltatia.qimingdao.dialog;

import android.view.View;
import android.widget.AdapterView;

class SelectionListener implements AdapterView.OnItemClickListener {
    private final String selectedValue;
    private final StringSelectListener callback;

    SelectionListener(String selectedValue, StringSelectListener callback) {
        this.selectedValue = selectedValue;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String word = view.getTag().toString();
        // selectedValue must not be null, or this comparison throws.
        if (!selectedValue.equals(word)) {
            callback.onStringSelected(word);
            DialogUtil.popupWindow.dismiss();
        }
    }
}
