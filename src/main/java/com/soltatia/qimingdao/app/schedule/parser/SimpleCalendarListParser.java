/*
 * Parses a flat calendar list with no group level: every calendar in the data-key array, or the
 * root alone, gets an empty group name. Field mapping and colour choice are inherited from
 * parseCalendar.
 */
package com.soltatia.qimingdao.app.schedule.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleCalendarListParser extends CalendarListParser {
    @Override
    public List parseObject(JSONObject root) {
        List calendars = new ArrayList();
        if (root.has(dataKey) ) {
            JSONArray cArray = root.optJSONArray(dataKey);
            if(cArray ==null) {
                return calendars;
            }
            JSONObject obj;
            for (int k = 0; k < cArray.length(); k++) {
                obj = cArray.optJSONObject(k);
                calendars.add(parseCalendar(obj, ""));
            }
        } else {
            calendars.add(parseCalendar(root, ""));
        }
        return calendars;
    }
}
