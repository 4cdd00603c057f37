/*
 * Reads schedule dates from a server response into ScheduleDate objects, either one per object in
 * the data-key array or a single one from the root when the key is absent.
 */
package com.soltatia.qimingdao.app.schedule.parser;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.schedule.model.ScheduleDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDateParser extends JsonParser {
    @Override
    public List parseObject(JSONObject root) throws JSONException {
        List list = new ArrayList();
        JSONArray dataArray;
        if (root.has(dataKey)) {
            dataArray = root.optJSONArray(dataKey);
            // A non-array value under the data key yields an empty list.
            if (dataArray == null) {
                return list;
            }
            JSONObject object;

            for (int i = 0; i < dataArray.length(); i++) {
                object = dataArray.optJSONObject(i);
                // Array items that are not objects are skipped silently.
                if (object != null) {
                    list.add(parseDate(object));
                }
            }
        } else {
            list.add(parseDate(root));
        }
        return list;
    }

    /**
     * Unlike the other parsers, this uses getLong, so an object without "date" makes the whole
     * parse throw JSONException.
     */
    public ScheduleDate parseDate(JSONObject object) throws JSONException {
        ScheduleDate date = new ScheduleDate();
        date.setDate(object.getLong("date"));
        return date;
    }
}
