/*
 * Runs when the delete confirmation is accepted. It builds the delete URL from the activity's
 * meeting id and starts the request; MeetingDeleteTask handles the reply and
 * MeetingDetailFailureTask handles errors.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.DialogInterface;

import com.soltatia.qimingdao.app.meeting.api.MeetingApi;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * <b>类描述：</b>删除会议的回调 <br>
 */
class MeetingDetailDeleteListener implements DialogInterface.OnClickListener {

    final MeetingDetailActivity activity;

    MeetingDetailDeleteListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * which is ignored, so any button that reaches this listener deletes the meeting.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = MeetingApi.deleteMeeting(activity.meetingId);
        activity.request = RequestFactory
                .newGetRequest(url, new MeetingDeleteTask(this, activity.activity),
                               new MeetingDetailFailureTask(this, activity.activity));
        activity.startRequest(activity.request);
    }
}
