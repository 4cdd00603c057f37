/*
 * Builds the meeting endpoint URLs. Each method calls buildApiUrl with the module, controller and
 * action, puts its values into the inherited params map, and returns the result of appendParams.
 * The steps must run in that order: params is static state shared on the base class, because
 * static methods use it.
 */
package com.soltatia.qimingdao.app.meeting.api;

import com.soltatia.qimingdao.app.base.api.ApiUrls;

/**
 * <b>类描述：</b>会议的url生成类 <br>
 */
public class MeetingApi extends ApiUrls {

    /**
     * <b>摘要：</b> 获取会议列表
     * 
     * @param type 会议类型
     * @param maxId 从哪条开始获取
     * @return 会议列表Url
     */
    public static String getMeetingList(int type, int maxId) {
        buildApiUrl("meeting", "Meeting", "get_meeting_list");
        params.put("type", String.valueOf(type));
        params.put("max_id", String.valueOf(maxId));
        params.put("trim_member", "1");
        return appendParams();
    }

    /**
     * Builds the URL for one meeting's details. MeetingDetailActivity requests it and parses the
     * reply with MeetingParser.
     */
    public static String getMeetingDetail(int meetingId) {
        buildApiUrl("meeting", "Meeting", "get_meeting_detail");
        params.put("meeting_id", String.valueOf(meetingId));
        params.put("trim_user", "2");
        return appendParams();
    }

    public static String deleteMeeting(int meetingId) {
        buildApiUrl("meeting", "Meeting", "del_meeting");
        params.put("meeting_id", String.valueOf(meetingId));
        return appendParams();
    }

    /**
     * <b>摘要：</b>参与或者取消参与会议
     * 
     * @param meetingId 会议的id
     * @param flag 参与状态（1：参与）
     * @return 参与或者取消参与会议的url
     */
    public static String joinMeeting(int meetingId, int flag) {
        buildApiUrl("meeting", "Meeting", "join_meeting");
        params.put("meeting_id", String.valueOf(meetingId));
        params.put("type", String.valueOf(flag));
        return appendParams();
    }
}
