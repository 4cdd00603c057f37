/*
 * Click listener that asks the activity's main tab to set up an icon, given the activity's helper
 * and a fixed resource id.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.view.View;

class MsgListClickListener implements View.OnClickListener {

    final MsgListActivity activity;

    MsgListClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainTab.setupIcon(activity.helper,
                2130837590);
    }
}
