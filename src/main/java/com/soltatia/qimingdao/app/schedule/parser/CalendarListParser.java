/*
 * Turns a server calendar list into Calendar2 objects. When the root has the data key, each array
 * entry is a group whose own data-key array holds calendars; each calendar gets that group's
 * "title" as its group name. Without the key, the root itself is parsed as a single calendar with
 * an empty group name.
 */
package com.soltatia.qimingdao.app.schedule.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.colors.ColorPalette;
import com.soltatia.qimingdao.app.schedule.model.Calendar2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarListParser extends JsonParser {
    @Override
    public List parseObject(JSONObject root) {
        List calendars = new ArrayList();
        if (root.has(dataKey) ) {
            // A data key present but not holding an array gives an empty list rather than an
            // error.
            if(root.optJSONArray(dataKey) == null) {
                return calendars;
            }
            JSONArray groups = root.optJSONArray(dataKey);
            JSONObject object;
            JSONObject obj;
            JSONArray cArray;
            for (int i = 0; i < groups.length(); i++) {
                object = groups.optJSONObject(i);
                // Entries that are not JSON objects are skipped, and so are groups that have no
                // calendar array.
                if (object != null) {
                    cArray = object.optJSONArray(dataKey);
                    for (int k = 0; cArray != null && k < cArray.length(); k++) {
                        obj = cArray.optJSONObject(k);
                        calendars.add(parseCalendar(obj, object.optString("title")));
                    }
                }
            }
        } else {
            calendars.add(parseCalendar(root, ""));
        }
        return calendars;
    }
    
    /**
     * Missing keys fall back to optInt and optString defaults, so a calendar with no "color" gets
     * index 0, the first palette entry.
     */
    public Calendar2 parseCalendar(JSONObject obj, String groupName) {
        Calendar2 calendar = new Calendar2();
                calendar.setCalendarId(obj.optInt("calendar_id"));
                calendar.setTitle(obj.optString("title"));
                // The modulo wraps large colour numbers into range: with 19 palette entries,
                // colour 20 gives index 1.
                calendar.setColor(ColorPalette.colors[obj.optInt("color")%ColorPalette.colors.length]);
                calendar.setIsPublic(obj.optInt("is_public"));
                calendar.setIsShow(obj.optInt("is_show"));
                calendar.setGroupName(groupName);
        return calendar;        
    }

}
