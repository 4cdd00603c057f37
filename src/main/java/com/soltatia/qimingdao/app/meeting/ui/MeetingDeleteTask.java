/*
 * Finishes the detail screen once the delete request succeeds. Before finishing, it broadcasts the
 * deleted meeting's id under the action that MeetingListActivity registers for.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.Context;
import android.content.Intent;

import com.soltatia.qimingdao.net.DefaultResponseListener;

/**
 * <b>类描述：</b>删除会议成功后进行的操作类 <br>
 */
class MeetingDeleteTask extends DefaultResponseListener {

    final MeetingDetailDeleteListener owner;

    MeetingDeleteTask(MeetingDetailDeleteListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * A failure also closes the screen, but sends no broadcast.
     */
    @Override
    public void onFailure() {
        owner.activity.activity.finish();
    }

    @Override
    public void onSuccess() {
        // 通知删除成功
        Intent intent = new Intent("com.soltatia.qimingdao.action.RECEIVER_DELETE_MEETING");

        intent.putExtra("INTENT_INT", owner.activity.meetingId);
        owner.activity.activity.sendBroadcast(intent);
        owner.activity.activity.finish();
    }
}
