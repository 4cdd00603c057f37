/*
 * Receiver in MsgListActivity that, on RECEIVER_CHANGE_SPACE, removes the current place fragment
 * and places a new MessageListFragment in the fixed container id. Any exception is swallowed, so a
 * failed swap leaves the screen as it was.
 */
package com.soltatia.qimingdao.app.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.main.ui.message.MessageListFragment;

class SpaceChangeReceiver extends BroadcastReceiver {

    final MsgListActivity activity;

    SpaceChangeReceiver(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                // The action is matched in any letter case. Nothing happens while placeFragment is
                // null.
                if (intent.getAction().equalsIgnoreCase("RECEIVER_CHANGE_SPACE") &&
                        activity.placeFragment != null) {
                    // commitAllowingStateLoss lets both transactions run even after the activity's
                    // state has been saved.
                    activity.getSupportFragmentManager().beginTransaction().remove(activity.placeFragment).commitAllowingStateLoss();
                    activity.placeFragment = (MessageListFragment) MessageListFragment.newInstance();
                    activity.getSupportFragmentManager().beginTransaction().replace(2131427923, activity.placeFragment, "fragment").commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }
}
