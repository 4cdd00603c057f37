/*
 * Responds to a pick in a text-item menu on the CRM list by turning the chosen item's text white
 * and opening event creation.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.widget.TextView;

import com.soltatia.qimingdao.dialog.TextItemListener;
import com.soltatia.qimingdao.util.IntentHelper;

/**
 * Opens a new event of the selected kind.
 */
class CRMListFilterListener implements TextItemListener {
    final CRMListActivity activity;

    CRMListFilterListener(CRMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextItemSelected(int position, TextView textView) {
        int color = android.graphics.Color.WHITE;
        textView.setTextColor(color);
        // No existing event is passed and the mode argument is 1; the menu position becomes the
        // kind index.
        IntentHelper.startEventCreate(this.activity, null, 1, position);
    }
}
