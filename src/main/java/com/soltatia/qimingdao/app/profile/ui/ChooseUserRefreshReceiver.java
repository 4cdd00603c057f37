/*
 * On any matching broadcast, reattaches ChooseUserActivity's side bar to the inner ListView of its
 * pull-to-refresh list; the intent's contents are not read, only the activity reference given at
 * construction is used.
 */
package com.soltatia.qimingdao.app.profile.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

class ChooseUserRefreshReceiver extends BroadcastReceiver {
        final ChooseUserActivity activity;

        ChooseUserRefreshReceiver(ChooseUserActivity chooseuseractivity) {
            this.activity = chooseuseractivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.sideBar.setListView((ListView) activity.listView.getRefreshableView());
        }
    }
