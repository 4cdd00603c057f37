/*
 * Removes a meeting from the list activity's adapter when a broadcast carries its id under
 * INTENT_INT; a missing extra yields the -1 default, which is ignored.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MeetingListIdReceiver extends BroadcastReceiver {

    final MeetingListActivity activity;

    MeetingListIdReceiver(MeetingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("INTENT_INT", -1);
        if (id != -1) {
            activity.adapter.removeMeeting(id);
        }
    }
}
