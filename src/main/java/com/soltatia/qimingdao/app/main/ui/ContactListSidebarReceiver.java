/*
 * Asks the ContactListActivity's contact fragment to refresh its sidebar whenever a broadcast
 * reaches this receiver. The intent's action is not checked, so the filter it is registered with
 * decides what triggers it, and both binding and each finished refresh are logged.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class ContactListSidebarReceiver extends BroadcastReceiver {
    final ContactListActivity activity;

    public ContactListSidebarReceiver(ContactListActivity contactListActivity)
    {
        super();
    	activity = contactListActivity;
        Logger.info("ContactListActivity", "绑定了sidebarreceiver");
    }

    public void onReceive(Context context, Intent intent)
    {
        if (activity.contactFragment != null)
        {
            activity.contactFragment.refreshSidebar();
            Logger.info("ContactListActivity", "修改sidebar完成");
        }
    }
}
