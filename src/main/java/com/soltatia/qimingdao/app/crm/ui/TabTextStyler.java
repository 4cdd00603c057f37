package com.soltatia.qimingdao.app.crm.ui;

import android.graphics.Color;
import android.widget.TextView;

import com.soltatia.qimingdao.dialog.TextItemListener;
import com.soltatia.qimingdao.util.IntentHelper;

class TabTextStyler implements TextItemListener {

    final CRMTabActivity activity;

    TabTextStyler(CRMTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextItemSelected(int position, TextView e) {
        // Marks the tapped item white, then opens a new event of the selected kind.
        e.setTextColor(Color.WHITE);
        IntentHelper.startEventCreate(activity, null, 1, position);
    }
}
