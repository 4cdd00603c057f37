/*
 * Holds one meeting's fields on top of CoreModel: start and end times, status, join state, place,
 * banner, description, summary and members. MeetingParser fills it from server JSON. MeetingCache
 * reads its times and status and may overwrite status, and MeetingStatusTask rewrites join after a
 * join request succeeds.
 */
package com.soltatia.qimingdao.app.meeting.model;

import com.soltatia.qimingdao.app.core.model.CoreModel;
import com.soltatia.qimingdao.app.module.AppModule;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>类描述：</b>会议的实体类 <br>
 */
public class Meeting extends CoreModel {

    // 开始和结束时间
    private long startTime, endTime;
    /**
     * join is set by the parser and again after a join request. status can be replaced by
     * MeetingCache, which sets it to 1 once the end time has passed.
     */
    private int status, join;// 会议状态和参与状态
    private String place, banner, description, summary; // 地点，图片路径,详细，摘要
    /**
     * The list starts empty rather than null; MeetingParser replaces it only when the JSON
     * contains a member array.
     */
    private List members = new ArrayList(); // 参与人列表

    /**
     * Both names come from AppModule's meeting entry, and shareMeeting uses getModelName to look
     * up a badge resource.
     */
    @Override
    public String getModelName() {
        return AppModule.meeting.name();
    }

    @Override
    public String getAppName() {
        return AppModule.meeting.name();
    }

    /*******************************************
     * get()方法
     *******************************************/
    public String getDescription() {
        return description;
    }

    /**
     * The value is in milliseconds, as stored by MeetingParser.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getPlace() {
        return place;
    }

    public String getBanner() {
        return banner;
    }

    public int getJoin() {
        return join;
    }

    /*******************************************
     * set()方法
     *******************************************/

    public void setMembers(List members) {
        this.members = members;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
