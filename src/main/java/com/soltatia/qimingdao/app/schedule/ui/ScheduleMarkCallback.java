/*
 * Turns the month-range reply into the list of dates that TodayActivity's calendar marks as having
 * schedules.
 */
package com.soltatia.qimingdao.app.schedule.ui;

import android.content.Context;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.model.ScheduleDate;
import com.soltatia.qimingdao.net.ResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ScheduleMarkCallback extends ResponseListener {
    ScheduleMarkCallback(TodayActivity todayactivity, Context context, JsonParser jsonparser) {
        super(context, jsonparser);
        activity = todayactivity;
    }

    @Override
    public void onData(List list) {
        List dates = new ArrayList();
        ScheduleDate scheduledate;
        // The add sits in the loop's update clause, so each ScheduleDate's getDate() is collected
        // right after the item is fetched.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); dates.add(scheduledate.getDate())) {
            scheduledate = (ScheduleDate) iterator.next();
        }
        activity.calendarView.setSpeicalMarkDate(dates);
    }

    @Override
    public void onEmpty() {
        // An empty reply is handled as an empty list, so marks left from a previous range are
        // replaced with none instead of staying.
        onData(new ArrayList());
    }

    final TodayActivity activity;
}
