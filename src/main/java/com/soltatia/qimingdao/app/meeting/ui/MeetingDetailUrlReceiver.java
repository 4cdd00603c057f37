package com.soltatia.qimingdao.app.meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the detail web view whenever this broadcast arrives, using the detail URL of the meeting
 * the activity holds at that moment (the page it opened with).
 */
class MeetingDetailUrlReceiver extends BroadcastReceiver {

    final MeetingDetailActivity activity;

    MeetingDetailUrlReceiver(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.webView.loadUrl(activity.meeting.getDigUrl());
    }
}
