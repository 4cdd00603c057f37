/*
 * Receives a broadcast carrying a Meeting as a serialized extra, stores it as the detail
 * activity's current meeting, then lets the activity decide whether to show editing.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.meeting.model.Meeting;

class MeetingDetailDataReceiver extends BroadcastReceiver {

    final MeetingDetailActivity activity;

    MeetingDetailDataReceiver(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.meeting = (Meeting) intent.getSerializableExtra("INTENT_OBJECT");
        activity.showEditIfOwner();
    }
}
