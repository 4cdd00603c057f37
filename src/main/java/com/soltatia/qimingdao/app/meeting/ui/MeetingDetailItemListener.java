package com.soltatia.qimingdao.app.meeting.ui;

import com.soltatia.qimingdao.dialog.IndexedStringListener;

/**
 * <b>类描述：</b>详情页面上menu菜单的回调 <br>
 */
class MeetingDetailItemListener implements IndexedStringListener {

    final MeetingDetailActivity activity;

    MeetingDetailItemListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedStringSelected(int position, String item) {
        // Ignored until the meeting loads. Position 0, the menu's only entry (删除), asks to
        // delete; 1 opens the comment url in the webview.
        if (activity.meeting == null) {
            return;
        }
        switch (position) {
        case 1:

            activity.webView.loadUrl(activity.meeting.getCommentUrl());
            break;
        case 0:
            activity.deleteMeeting();
            break;
        }
    }
}
