/*
 * Dialog listener for the owner: index 0 shares the meeting and index 1 opens the delete
 * confirmation, while other indices do nothing.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.DialogInterface;

/**
 * <b>类描述：</b>详情页面上menu菜单的回调 <br>
 */
class MeetingDetailMenuListener implements DialogInterface.OnClickListener {

    final MeetingDetailActivity activity;

    MeetingDetailMenuListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.shareMeeting();
            break;
        case 1:
            activity.deleteMeeting();
            break;
        }
    }
}
