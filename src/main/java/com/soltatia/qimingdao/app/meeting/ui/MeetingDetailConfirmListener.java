/*
 * Dialog listener for viewers who do not own the meeting. The only index it handles is 0, which
 * shares the meeting; any other index does nothing.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.DialogInterface;

/**
 * <b>类描述：</b>详情页面上menu菜单的回调 <br>
 */
class MeetingDetailConfirmListener implements DialogInterface.OnClickListener {

    final MeetingDetailActivity activity;

    MeetingDetailConfirmListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.shareMeeting();
            break;
        }
    }
}
