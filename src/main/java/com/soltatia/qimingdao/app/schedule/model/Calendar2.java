/*
 * Plain data holder for one calendar entry, filled by the calendar list parsers. The colour is
 * stored as a hex string already chosen from ColorPalette, not as the server's raw number. The
 * group name is the title of the group the calendar was listed under, or empty when the list had
 * no groups.
 */
package com.soltatia.qimingdao.app.schedule.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class Calendar2 extends Marker {
    private int  calendarId;
    private String color;
    /**
     * Kept as the raw integer flag from "is_public"; no conversion to boolean is done here.
     */
    private int  isPublic;
    /**
     * Raw integer flag from "is_show", stored as received.
     */
    private int isShow;
    private String groupName;
    private String title;
    
    
    
    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }


    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }









    public String getGroupName() {
        return groupName;
    }








    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }


    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    public int getCalendarId() {
        return calendarId;
    }


    public void setColor(String color) {
        this.color = color;
    }









    public String getColor() {
        return color;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public int getIsPublic() {
        return isPublic;
    }









    public String getTitle() {
        return title;
    }


    public int getIsShow() {
        return isShow;
    }

}
