/*
 * Holds one schedule event, filled either from server JSON by ScheduleParser or from the add/edit
 * form. Times are kept twice, as entered text and as epoch milliseconds. The text setters parse
 * their input and overwrite both the plain and the "real" millisecond fields, so they must be
 * called after any direct time setters they are meant to replace. Setting the real schedule day
 * also recomputes the weekday label.
 */
package com.soltatia.qimingdao.app.schedule.model;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.util.TimeUtils;

public class Schedule extends Marker {
    private int scheduleId;
    private int uid;
    private String title;
    private String content;
    private String scheduleDay;
    private String beginTimeStr;
    private String endTimeStr;
    /**
     * Milliseconds since the epoch; the parser converts server seconds by multiplying by 1000.
     */
    private long beginTime;
    private long endTime;
    /**
     * Set to the same value as beginTime by setBeginTimeStr, or separately from "real_event_stime"
     * by the parser.
     */
    private long realBeginTime;
    private long realEndTime;
    /**
     * Day text from "real_event_day"; it is also sent with delete requests.
     */
    private String realScheduleDay;
    private int isDeletable;
    private int isEditable;
    private String calendarName;
    private int calendar;
    /**
     * Raw colour number from the nested calendar object, not mapped through ColorPalette.
     */
    private int color;
    private int isAllDay;
    private String date;
    /**
     * Derived field, only written by setRealScheduleDay.
     */
    private String week;

    /**
     * Parses the text as a date-only value and formats its weekday, both through TimeUtils.
     */
    private String toWeek(String dateString) {
        return TimeUtils.formatWeekday(TimeUtils.parseDateOnly(dateString));
    }
    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    public void setRealBeginTime(long realBeginTime) {
        this.realBeginTime = realBeginTime;
    }

    public void setIsDeletable(int isDeletable) {
        this.isDeletable = isDeletable;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Keeps week in step with the day, so callers do not set week on their own.
     */
    public void setRealScheduleDay(String realScheduleDay) {
        this.realScheduleDay = realScheduleDay;
        
        this.week = toWeek(realScheduleDay);

    }


    public int getIsDeletable() {
        return isDeletable;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Throws NullPointerException on null input, because contains is called on it.
     */
    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
        // A space means a time part follows the date, so "yyyy-MM-dd HH:mm" is used; text without
        // a space is read as date-only "yyyy-MM-dd", which matches the form's all-day text.
        if(beginTimeStr.contains(" ")) {
           this.beginTime = TimeUtils.parseMillis(beginTimeStr, "yyyy-MM-dd HH:mm");
        } else {
            this.beginTime = TimeUtils.parseMillis(beginTimeStr, "yyyy-MM-dd");
        }
        // Overwrites any realBeginTime set before, so both fields agree for form-entered
        // schedules.
        this.realBeginTime = beginTime;
    }

    public long getRealBeginTime() {
        return realBeginTime;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Same rules as setBeginTimeStr: non-null input, and the format is chosen by whether the text
     * contains a space.
     */
    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        if(endTimeStr.contains(" ")) {
            this.endTime = TimeUtils.parseMillis(endTimeStr, "yyyy-MM-dd HH:mm");
         } else {
             this.endTime = TimeUtils.parseMillis(endTimeStr, "yyyy-MM-dd");
         }
        // Keeps realEndTime equal to endTime after form input.
        this.realEndTime = endTime;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public void setScheduleDay(String scheduleDay) {
        this.scheduleDay = scheduleDay;
    }

    public void setIsAllDay(int isAllDay) {
        this.isAllDay = isAllDay;
    }

    public String getRealScheduleDay() {
        return realScheduleDay;
    }

    public void setCalendar(int calendar) {
        this.calendar = calendar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public int getColor() {
        return color;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
    
    

    public int getScheduleId() {
        return scheduleId;
    }

    public String getWeek() {
        return week;
    }

    public int getIsAllDay() {
        return isAllDay;
    }

    public String getTitle() {
        return title;
    }

    public int getCalendar() {
        return calendar;
    }

    public String getCalendarName() {
        return calendarName;
    }

    /**
     * Lists every field, including date, which no setter here assigns.
     */
    @Override
    public String toString() {
        return "Schedule [date=" + date + ", scheduleId=" + scheduleId + ", uid=" + uid + ", week=" + week + ", isAllDay=" + isAllDay
                + ", content=" + content + ", title=" + title + ", calendar=" + calendar + ", calendarName=" + calendarName + ", beginTime="
                + beginTime + ", endTime=" + endTime + ", color=" + color + ", scheduleDay=" + scheduleDay + ", beginTimeStr=" + beginTimeStr
                + ", endTimeStr=" + endTimeStr + ", isDeletable=" + isDeletable + ", isEditable=" + isEditable + ", realBeginTime=" + realBeginTime
                + ", realEndTime=" + realEndTime + ", realScheduleDay=" + realScheduleDay + "]";
    }

}
