/*
 * When a broadcast arrives, binds the tab screen's side bar to the list view of the list activity
 * shown in the current tab, makes the bar visible and forces a redraw.
 */
package com.soltatia.qimingdao.app.crm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soltatia.qimingdao.util.Logger;

/**
 * Binds the side bar to the list of the currently shown CRM list.
 */
class CRMTabSidebarReceiver extends BroadcastReceiver {
    final CRMTabActivity activity;

    CRMTabSidebarReceiver(CRMTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("CRMTabActivity", "修改sidebar");
        activity.sideBar.setVisibility(View.VISIBLE);
        // The cast assumes the current tab holds a CRMListActivity, and any other activity there
        // throws ClassCastException.
        CRMListActivity act = (CRMListActivity) activity.getCurrentActivity();
        ListView relistView = act.getListView();
        activity.sideBar.setListView(relistView);
        // invalidate makes the bar redraw against the newly attached list.
        activity.sideBar.invalidate();
        Logger.info("CRMTabActivity", "修改sidebar完成");
    }
}
