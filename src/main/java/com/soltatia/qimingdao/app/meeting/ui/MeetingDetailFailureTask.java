/*
 * Error listener for the delete request. It keeps the delete listener as owner and adds no
 * handling of its own beyond BaseErrorListener.
 */
package com.soltatia.qimingdao.app.meeting.ui;

import android.content.Context;

import com.soltatia.qimingdao.net.BaseErrorListener;

/**
 * <b>类描述：</b>删除会议失败后回调的任务 <br>
 */
class MeetingDetailFailureTask extends BaseErrorListener {

    final MeetingDetailDeleteListener owner;

    MeetingDetailFailureTask(MeetingDetailDeleteListener owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
