/*
 * Takes the Meeting carried in a broadcast's serialized INTENT_OBJECT extra and hands it to the
 * list activity's adapter through updateMeeting; the cast fails if the extra holds another type.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.app.meeting.model.Meeting;

class MeetingListObjectReceiver extends BroadcastReceiver {

    final MeetingListActivity activity;

    MeetingListObjectReceiver(MeetingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Meeting meeting = (Meeting) intent.getSerializableExtra("INTENT_OBJECT");
        activity.adapter.updateMeeting(meeting);
    }
}
