/*
 * Listens for the space-change broadcast and rebuilds the app grid of an AppListActivity. It
 * removes the current AppGridFragment and adds a fresh one to the fragment_content container.
 * Nothing happens until the activity already holds a fragment, and any exception during the swap
 * is caught and dropped.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.message.AppGridFragment;

class AppListSpaceReceiver extends BroadcastReceiver {
    final AppListActivity activity;

    AppListSpaceReceiver(AppListActivity appListActivity)
    {
        super();
    	activity = appListActivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // An intent with no action throws at getAction().equalsIgnoreCase, and the catch below
            // then ends the call without a swap.
            if ((intent != null) && (intent.getAction().equalsIgnoreCase("RECEIVER_CHANGE_SPACE")) && (activity.fragment != null))
            {
              activity.getSupportFragmentManager().beginTransaction().remove(activity.fragment).commitAllowingStateLoss();
              activity.fragment = (AppGridFragment)AppGridFragment.newInstance();
              activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, activity.fragment).commitAllowingStateLoss();
            }
        }
        catch (Exception localException)
        {
        }
    }
}
