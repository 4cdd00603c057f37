/*
 * Handles a successful join or leave reply. It shows one of two toasts chosen by type, writes type
 * into the meeting's join field, and broadcasts the updated meeting under the action that
 * MeetingDetailActivity and MeetingListActivity register for.
 */
package com.soltatia.qimingdao.app.meeting.action;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.dialog.DialogUtil;
import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * <b>类描述：</b>参与和取消参与会议的处理类 <br>
 */
class MeetingStatusTask extends DefaultResponseListener {

    private final Meeting meeting;

    private final BaseActivity activity;

    /**
     * This is the join value that was sent to the server. A value of 1 picks the first toast and
     * any other value picks the second; on success it also becomes the meeting's join state.
     */
    private final int type;

    MeetingStatusTask(Context context, int type, BaseActivity activity, Meeting meeting) {
        super(context);
        this.type = type;
        this.activity = activity;
        this.meeting = meeting;
    }

    /**
     * A failed request leaves both the meeting and the UI unchanged.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess() {
        // 弹出toast
        if (type == 1) {
            DialogUtil.showToastResId(activity, 2131493034, Toast.LENGTH_SHORT);
        } else {
            DialogUtil.showToastResId(activity, 2131493035, Toast.LENGTH_SHORT);
        }
        // 更新 Join字段 并发出广播
        meeting.setJoin(type);
        // The meeting is changed in place before the broadcast, so the caller's own object also
        // shows the new join state.
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_MEETING_STATUS_CHANGED");
        intent.putExtra("INTENT_OBJECT", meeting);
        activity.sendBroadcast(intent);
    }
}
