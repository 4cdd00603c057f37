/*
 * Fills AddScheduleActivity's static calendar list and label array from the calendar-list reply,
 * then asks the activity to show the labels as choices. Each label is the calendar title followed
 * by its type name in parentheses. Position n in calendarNames describes the nth calendar of this
 * reply, and TypeSelectListener relies on that order.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.model.Calendar2;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.Iterator;
import java.util.List;

class TypeListCallback extends ResponseListener {
    TypeListCallback(AddScheduleActivity addscheduleactivity, Context context, JsonParser jsonparser) {
        super(context, jsonparser);
        activity = addscheduleactivity;
    }
    @Override
    public void onData(List list) {
        AddScheduleActivity.calendars.addAll(list);
        AddScheduleActivity.calendarNames = new String[list.size()];
        String[] scheduleTypes = activity.getResources().getStringArray(R.array.calendar_types);
        Iterator iterator = list.iterator();
        int index = 0;
        do {
            if (!iterator.hasNext())
            {
                activity.showOptions(AddScheduleActivity.calendarNames);
                return;
            }
            Calendar2 calendarTemp = (Calendar2) iterator.next();
            // getIsPublic indexes R.array.calendar_types, so the title "Team" with getIsPublic 1
            // gives "Team(" plus the array's second entry plus ")".
            AddScheduleActivity.calendarNames[index] = (new StringBuilder(String.valueOf(calendarTemp.getTitle())))
                .append("(").append(scheduleTypes[calendarTemp.getIsPublic()]).append(")").toString();
            index++;
        } while (true);
    }
    final AddScheduleActivity activity;
}
