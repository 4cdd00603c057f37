/*
 * Handles sidebar-change broadcasts that BaseContactActivity.initOthers registers for. It looks up
 * the contact list fragment by the tag "contact" in the host's fragmentManager and asks it to
 * rebind and redraw its side bar. Nothing happens when that fragment is not found.
 */
package com.soltatia.qimingdao.app.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.util.Logger;

class SidebarReceiver extends BroadcastReceiver {
    
    final BaseContactActivity activity;

    public SidebarReceiver(BaseContactActivity baseContactActivity) {
        activity = baseContactActivity;
        Logger.info("BaseContactActivity", "绑定了sidebarreceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("BaseContactActivity", "修改sidebar");
        ContactListFragment fragment = (ContactListFragment) this.activity.fragmentManager.findFragmentByTag("contact");
        if(fragment != null){
            fragment.refreshSidebar();
            Logger.info("BaseContactActivity", "修改sidebar完成");
        }
    }
    
}
