/*
 * On the space-change broadcast, replaces ContactListActivity's contact fragment with a new
 * ContactListFragment so the list is rebuilt for the new space. It does nothing while no fragment
 * exists and logs, rather than throws, when the swap fails.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.contact.ui.ContactListFragment;
import com.soltatia.qimingdao.util.Logger;

class ContactListSpaceReceiver extends BroadcastReceiver {
    final ContactListActivity activity;

    ContactListSpaceReceiver(ContactListActivity contactListActivity)
    {
        super();
    	activity = contactListActivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if ((intent != null) && (intent.getAction().equalsIgnoreCase("RECEIVER_CHANGE_SPACE")))
            {
                if (activity.contactFragment != null)
                {
                    activity.getSupportFragmentManager().beginTransaction().remove(activity.contactFragment).commitAllowingStateLoss();
                    // The field is reassigned before initListeners runs and before the new
                    // fragment is attached to the container.
                    activity.contactFragment = (ContactListFragment)ContactListFragment.newInstance();
                    activity.initListeners();
                    // replace clears whatever sits in fragment_content, and
                    // commitAllowingStateLoss lets the swap go through even after the activity's
                    // state has been saved, as when the broadcast arrives while it is in the
                    // background.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, activity.contactFragment).commitAllowingStateLoss();
                }
            }
        }
        catch (Exception localException)
        {
            Logger.error("ContactListSpaceReceiver", "Failed to reload contact list on space change: " + localException);
        }
    }
}
