/*
 * Sends the join-or-leave request for a meeting to the server and hands the reply to a
 * MeetingStatusTask, which shows a toast and broadcasts the change.
 */
package com.soltatia.qimingdao.app.meeting.action;

import com.soltatia.qimingdao.app.base.ui.BaseActivity;
import com.soltatia.qimingdao.app.meeting.api.MeetingApi;
import com.soltatia.qimingdao.app.meeting.model.Meeting;
import com.soltatia.qimingdao.net.RequestFactory;

/**
 * <b>类描述：</b>会议相关操作的工具类 <br>
 */
public class MeetingActions {

    /**
     * flag goes to the server as the join type; MeetingStatusTask treats 1 as joining and any
     * other value as the opposite case.
     */
    public static void updateMeetingStatus(Meeting mMeeting, BaseActivity activity, int flag) {
        String url = MeetingApi.joinMeeting(mMeeting.getRowId(), flag);
        activity.startRequest(RequestFactory.newGetRequest(url,
                new MeetingStatusTask(activity, flag, activity, mMeeting)), true);
    }

}
