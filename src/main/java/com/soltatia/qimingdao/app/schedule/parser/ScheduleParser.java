/*
 * Builds Schedule objects from server JSON, accepting either a data-key array of event objects or
 * one event object at the root. Server times are in seconds and are converted to milliseconds.
 * Calendar name, id and colour come from an optional nested "calendar" object.
 */
package com.soltatia.qimingdao.app.schedule.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.model.Schedule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleParser extends JsonParser {
    @Override
    public List parseObject(JSONObject root) {
        List list = new ArrayList();
        JSONArray dataArray;
        if (root.has(dataKey)) {
            dataArray = root.optJSONArray(dataKey);
            if (dataArray == null) {
                return list;
            }
            JSONObject object;

            for (int i = 0; i < dataArray.length(); i++) {
                object = dataArray.optJSONObject(i);
                // Non-object array items are skipped.
                if (object != null) {
                    list.add(parseSchedule(object));
                }
            }
        } else {
            list.add(parseSchedule(root));
        }
        return list;
    }

    public Schedule parseSchedule(JSONObject object) {
        Schedule s = new Schedule();
        s.setScheduleId(object.optInt("event_id"));
        s.setUid(object.optInt("uid"));
        s.setTitle(object.optString("title"));
        // Content is filled from "title" as well, so both fields hold the same text.
        s.setContent(object.optString("title"));
        s.setScheduleDay(object.optString("event_day"));
        // Seconds to milliseconds: 90 becomes 90000; a missing key gives 0.
        s.setBeginTime(object.optLong("event_stime")*1000);
        s.setEndTime(object.optLong("event_etime")*1000);
        s.setIsAllDay(object.optInt("is_all_day"));
        s.setRealBeginTime(object.optLong("real_event_stime")*1000);
        s.setRealEndTime(object.optLong("real_event_etime")*1000);
        // Also sets the weekday label through Schedule's setter.
        s.setRealScheduleDay(object.optString("real_event_day"));
        // One permission flag, "has_perm", drives both the delete and the edit flags.
        s.setIsDeletable(object.optInt("has_perm"));
        s.setIsEditable(object.optInt("has_perm"));
        
        
        JSONObject calendarObject = object.optJSONObject("calendar");
        // Without a nested calendar, the name stays null and the id and colour stay 0.
        if(calendarObject != null) {
         s.setCalendarName(calendarObject.optString("title"));
         s.setCalendar(calendarObject.optInt("calendar_id"));
         s.setColor(calendarObject.optInt("color"));
        }
        return s;
    }
}
