/*
 * On the space-change broadcast, replaces UserProfileActivity's profile fragment with a new
 * UserProfileFragment built from the old fragment's arguments, so the same profile reloads for the
 * new space. Without a current fragment, or on any exception, it does nothing.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.main.ui.message.UserProfileFragment;

class UserProfileSpaceReceiver extends BroadcastReceiver {
    final UserProfileActivity activity;

    UserProfileSpaceReceiver(UserProfileActivity profileActivity)
    {
        super();
    	activity = profileActivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if ((intent != null) && (intent.getAction().equalsIgnoreCase("RECEIVER_CHANGE_SPACE")) && (activity.profileFragment != null))
            {
              // The arguments are read before removal so the new instance shows the same id and
              // label the activity first passed in.
              Bundle localBundle = activity.profileFragment.getArguments();
              activity.getSupportFragmentManager().beginTransaction().remove(activity.profileFragment).commitAllowingStateLoss();
              activity.profileFragment = ((UserProfileFragment)UserProfileFragment.newInstance(localBundle));
              activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, activity.profileFragment).commitAllowingStateLoss();
            }
        }
        catch (Exception localException)
        {
        }
    }
}
